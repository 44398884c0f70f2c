// Stands in for androidx.core.view.ViewCompat: view helpers across API levels.
package compat;

import android.os.Build;
import android.view.View;

public final class ViewCompatHelper {
    private ViewCompatHelper() {
    }

    /** The title accessibility services announce for a pane; before API 28 there is none to set. */
    public static void setAccessibilityPaneTitle(View view, CharSequence title) {
        // Below 28 a no-op; ViewCompat emulates pane titles.
        if (Build.VERSION.SDK_INT >= 28) {
            view.setAccessibilityPaneTitle(title);
        }
    }
}
