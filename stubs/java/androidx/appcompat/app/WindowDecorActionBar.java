// Stands in for androidx.appcompat.app.WindowDecorActionBar: the support action bar of a window.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ToolbarWidgetWrapper;

public class WindowDecorActionBar extends ActionBar {
    public final android.app.ActionBar frameworkBar;
    public boolean hiddenByApp;
    public ToolbarWidgetWrapper decorToolbar;

    public WindowDecorActionBar(Activity activity, android.app.ActionBar frameworkBar) {
        this.frameworkBar = frameworkBar;
        this.decorToolbar = new ToolbarWidgetWrapper(new Toolbar(activity));
    }

    /** Shows or hides the bar as the app asked (fromSystem only says who changed it). */
    public void updateVisibility(boolean fromSystem) {
        if (hiddenByApp) {
            frameworkBar.hide();
        } else {
            frameworkBar.show();
        }
    }
}
