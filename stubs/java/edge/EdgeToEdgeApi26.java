// Stands in for androidx.activity.EdgeToEdgeApi26: scrimmed status and navigation bars.
package edge;

import android.view.View;
import android.view.Window;

import display.WindowHelper;

public class EdgeToEdgeApi26 implements EdgeToEdgeMode {
    @Override
    public void setUp(ShowContinuation statusBarStyle, ShowContinuation navigationBarStyle, Window window, View view,
            boolean statusBarIsDark, boolean navigationBarIsDark) {
        WindowHelper.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(statusBarStyle.getScrim(statusBarIsDark));
        window.setNavigationBarColor(navigationBarStyle.getScrim(navigationBarIsDark));
        EdgeToEdgeApi23.setLightBars(view, !statusBarIsDark, !navigationBarIsDark);
    }
}
