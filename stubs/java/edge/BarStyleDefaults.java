// Stands in for androidx.activity.SystemBarStyle$Companion$auto$1: SystemBarStyle.auto's default dark-mode check.
package edge;

import android.content.res.Configuration;
import android.content.res.Resources;

import kotlin.jvm.functions.Function1;

public final class BarStyleDefaults {
    /** The night bits of the configuration. */
    public static final Function1<Resources, Boolean> darkModeCheck = resources ->
            (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

    private BarStyleDefaults() {
    }
}
