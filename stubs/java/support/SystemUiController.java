// Stands in for androidx.core.view.WindowInsetsControllerCompat.Impl: hides system bars per API level.
package support;

public abstract class SystemUiController {
    // Type bits as in WindowInsetsCompat.Type (status 1, navigation 2, caption 4, ime 8).
    public static final int IME = 8;

    public abstract void hide(int types);

    public abstract void setSystemBarsBehavior(int behavior);

    /** hide(WindowInsetsCompat.Type.systemBars()): status, navigation and caption bars. */
    public void hideSystemBars() {
        hide(7);
    }
}
