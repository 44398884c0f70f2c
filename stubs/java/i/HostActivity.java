// Stands in for androidx.appcompat.app.AppCompatActivity: a fragment activity with a support action bar.
package i;

import androidx.fragment.app.FragmentActivity;

import ui.ActionBarDelegate;

public class HostActivity extends FragmentActivity {
    private ActionBarDelegate supportActionBar;

    /** getSupportActionBar(): the support action bar over the window's framework action bar, or null when it has none. */
    public ActionBarDelegate getActionBarImpl() {
        if (supportActionBar == null && getActionBar() != null) {
            supportActionBar = new ActionBarDelegate(this, getActionBar());
        }
        return supportActionBar;
    }
}
