// Stands in for androidx.activity.EdgeToEdge (EdgeToEdge.kt): default scrims and the chosen implementation.
package edge;

import android.graphics.Color;

public final class InsetsHelper {
    public static final int lightScrim = Color.argb(0xe6, 0xFF, 0xFF, 0xFF);
    public static final int darkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b);
    /**
     * Unset here, whereas EdgeToEdge picks it by API level.
     */
    public static EdgeToEdgeMode impl;

    private InsetsHelper() {
    }
}
