// Stands in for androidx.appcompat.app.AppCompatActivity: a fragment activity with a support action bar.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private WindowDecorActionBar supportActionBar;

    /** The support action bar over the window's framework action bar, or null when it has none. */
    public ActionBar getSupportActionBar() {
        if (supportActionBar == null && getActionBar() != null) {
            supportActionBar = new WindowDecorActionBar(this, getActionBar());
        }
        return supportActionBar;
    }
}
