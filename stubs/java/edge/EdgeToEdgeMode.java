// Stands in for androidx.activity.EdgeToEdgeImpl: lays a window out behind transparent or scrimmed system bars.
package edge;

import android.view.View;
import android.view.Window;

public interface EdgeToEdgeMode {
    void setUp(ShowContinuation statusBarStyle, ShowContinuation navigationBarStyle, Window window, View view,
            boolean statusBarIsDark, boolean navigationBarIsDark);
}
