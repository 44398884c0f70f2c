// Stands in for androidx.core.view.WindowInsetsControllerCompat: hides system bars per API level.
package androidx.core.view;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsControllerCompat {
    // Type bits as in WindowInsetsCompat.Type (status 1, navigation 2, caption 4, ime 8).
    static final int IME = 8;

    private WindowInsetsControllerCompat() {
    }

    public abstract static class Impl {
        public abstract void hide(int types);

        public abstract void setSystemBarsBehavior(int behavior);
    }

    /** Before API 30: system UI visibility flags on the decor view. */
    public static class Impl20 extends Impl {
        public final Window window;
        public final SoftwareKeyboardControllerCompat keyboard;

        public Impl20(Window window, SoftwareKeyboardControllerCompat keyboard) {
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

    public static class Impl23 extends Impl20 {
        public Impl23(Window window, SoftwareKeyboardControllerCompat keyboard) {
            super(window, keyboard);
        }
    }

    public static class Impl26 extends Impl23 {
        public Impl26(Window window, SoftwareKeyboardControllerCompat keyboard) {
            super(window, keyboard);
        }
    }

    /** API 30 and later: the platform WindowInsetsController. */
    public static class Impl30 extends Impl {
        public final WindowInsetsController insetsController;
        public final SoftwareKeyboardControllerCompat keyboard;
        public Window window;

        public Impl30(WindowInsetsController insetsController, SoftwareKeyboardControllerCompat keyboard) {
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
}
