// Stands in for androidx.activity.EdgeToEdgeBase: before API 23 the bars are left as they are.
package edge;

import android.view.View;
import android.view.Window;

public class EdgeToEdgeBase implements EdgeToEdgeMode {
    @Override
    public void setUp(ShowContinuation statusBarStyle, ShowContinuation navigationBarStyle, Window window, View view,
            boolean statusBarIsDark, boolean navigationBarIsDark) {
    }
}
