// Stands in for androidx.appcompat.app.WindowDecorActionBar: the support action bar of a window.
package ui;

import android.app.Activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import widget.ToolbarState;

public class ActionBarDelegate extends ActionBar {
    public final android.app.ActionBar frameworkBar;
    public boolean hiddenByApp;
    public ToolbarState decorToolbar;

    public ActionBarDelegate(Activity activity, android.app.ActionBar frameworkBar) {
        this.frameworkBar = frameworkBar;
        this.decorToolbar = new ToolbarState(new Toolbar(activity));
    }

    /** Shows or hides the bar as the app asked (fromSystem only says who changed it). */
    public void updateVisibility(boolean fromSystem) {
        // Only the app's flag counts here; WindowDecorActionBar also weighs system hiding and
        // action modes, and it animates the change.
        if (hiddenByApp) {
            frameworkBar.hide();
        } else {
            frameworkBar.show();
        }
    }

    /** updateVisibility, under the name PhotoActivity calls. */
    public void T(boolean fromSystem) {
        updateVisibility(fromSystem);
    }
}
