// Stands in for androidx.core.view.WindowInsetsControllerCompat.Impl20: before API 30, system UI visibility flags on the decor view.
package compat;

import android.view.View;
import android.view.Window;

import insets.InsetsHelper;
import support.SystemUiController;

public class LegacyController extends SystemUiController {
    public final Window window;
    public final InsetsHelper keyboard;

    public LegacyController(Window window, InsetsHelper keyboard) {
        this.window = window;
        this.keyboard = keyboard;
    }

    @Override
    public void hide(int types) {
        if ((types & 1) != 0) {
            setSystemUiFlag(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        if ((types & 2) != 0) {
            setSystemUiFlag(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        if ((types & IME) != 0) {
            keyboard.hide();
        }
    }

    @Override
    public void setSystemBarsBehavior(int behavior) {
        int immersive = View.SYSTEM_UI_FLAG_IMMERSIVE;
        int sticky = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        if (behavior == 0) {
            unsetSystemUiFlag(immersive | sticky);
        } else if (behavior == 1) {
            unsetSystemUiFlag(sticky);
            setSystemUiFlag(immersive);
        } else if (behavior == 2) {
            unsetSystemUiFlag(immersive);
            setSystemUiFlag(sticky);
        }
    }

    void setSystemUiFlag(int flag) {
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flag);
    }

    void unsetSystemUiFlag(int flag) {
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flag);
    }
}
