// Stands in for androidx.core.view.WindowInsetsControllerCompat.Impl30: API 30 and later, the platform WindowInsetsController.
package compat;

import android.view.Window;
import android.view.WindowInsetsController;

import insets.InsetsHelper;
import support.SystemUiController;

public class ApiR30Controller extends SystemUiController {
    public final WindowInsetsController insetsController;
    public final InsetsHelper keyboard;
    public Window window;

    public ApiR30Controller(WindowInsetsController insetsController, InsetsHelper keyboard) {
        this.insetsController = insetsController;
        this.keyboard = keyboard;
    }

    @Override
    public void hide(int types) {
        if ((types & IME) != 0) {
            keyboard.hide();
        }
        insetsController.hide(types & ~IME);
    }

    @Override
    public void setSystemBarsBehavior(int behavior) {
        insetsController.setSystemBarsBehavior(behavior);
    }
}
