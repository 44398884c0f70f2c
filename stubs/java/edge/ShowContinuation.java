// Stands in for androidx.activity.SystemBarStyle: scrims for light and dark mode and how dark mode is told.
package edge;

import android.content.res.Resources;
import android.graphics.Color;

import kotlin.jvm.functions.Function1;

public final class ShowContinuation {
    public final int lightScrim;
    public final int darkScrim;
    public final Function1<Resources, Boolean> detectDarkMode;

    public ShowContinuation(int lightScrim, int darkScrim, Function1<Resources, Boolean> detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.detectDarkMode = detectDarkMode;
    }

    int getScrim(boolean isDark) {
        return isDark ? darkScrim : lightScrim;
    }

    // An auto style leaves the bar transparent and lets the system keep its contrast.
    int getScrimWithEnforcedContrast(boolean isDark) {
        // Every style gets transparent here, whereas SystemBarStyle gives a non-auto style its
        // dark or light scrim.
        return Color.TRANSPARENT;
    }
}
