// Stands in for androidx.core.view.WindowInsetsControllerCompat.Impl23.
package compat;

import android.view.Window;

import insets.InsetsHelper;

/**
 * Unlike androidx Impl23, this adds no light status bar handling and behaves as LegacyController.
 */
public class ApiM23Controller extends LegacyController {
    public ApiM23Controller(Window window, InsetsHelper keyboard) {
        super(window, keyboard);
    }
}
