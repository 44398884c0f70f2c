// Stands in for androidx.activity.EdgeToEdgeApi29: transparent bars, contrast left to the system.
package edge;

import android.view.View;
import android.view.Window;

import display.WindowHelper;

public class EdgeToEdgeApi29 implements EdgeToEdgeMode {
    @Override
    public void setUp(ShowContinuation statusBarStyle, ShowContinuation navigationBarStyle, Window window, View view,
            boolean statusBarIsDark, boolean navigationBarIsDark) {
        WindowHelper.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarStyle.getScrimWithEnforcedContrast(statusBarIsDark));
        window.setNavigationBarColor(navigationBarStyle.getScrimWithEnforcedContrast(navigationBarIsDark));
        window.setStatusBarContrastEnforced(false);
        // Always true here. EdgeToEdgeApi29 enforces navigation contrast only for an auto style.
        window.setNavigationBarContrastEnforced(true);
        EdgeToEdgeApi23.setLightBars(view, !statusBarIsDark, !navigationBarIsDark);
    }
}
