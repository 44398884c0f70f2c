// Stands in for androidx.core.view.WindowInsetsControllerCompat.Impl26.
package compat;

import android.view.Window;

import insets.InsetsHelper;

/**
 * Unlike androidx Impl26, this adds no light navigation bar handling over ApiM23Controller.
 */
public class ApiO26Controller extends ApiM23Controller {
    public ApiO26Controller(Window window, InsetsHelper keyboard) {
        super(window, keyboard);
    }
}
