// Stands in for androidx.activity.EdgeToEdgeApi23: scrimmed status bar, dark navigation bar.
package edge;

import android.view.View;
import android.view.Window;

import display.WindowHelper;

public class EdgeToEdgeApi23 implements EdgeToEdgeMode {
    @Override
    public void setUp(ShowContinuation statusBarStyle, ShowContinuation navigationBarStyle, Window window, View view,
            boolean statusBarIsDark, boolean navigationBarIsDark) {
        WindowHelper.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarStyle.getScrim(statusBarIsDark));
        window.setNavigationBarColor(navigationBarStyle.darkScrim);
        setLightBars(view, !statusBarIsDark, false);
    }

    /**
     * Only flags are changed here. For a light status bar, WindowInsetsControllerCompat also
     * clears FLAG_TRANSLUCENT_STATUS and sets FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
     */
    static void setLightBars(View view, boolean lightStatus, boolean lightNavigation) {
        int flags = view.getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        if (lightStatus) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (lightNavigation) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        view.setSystemUiVisibility(flags);
    }
}
