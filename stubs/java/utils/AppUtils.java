// Stands in for androidx.core.content.ContextCompat (getColor): colour look-up.
package utils;

import android.content.Context;

public final class AppUtils {
    private AppUtils() {
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
