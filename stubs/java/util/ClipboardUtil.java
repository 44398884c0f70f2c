// Stands in for androidx.core.content.ContextCompat (getSystemService for ClipboardManager): the clipboard service.
package util;

import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardUtil {
    private ClipboardUtil() {
    }

    public static Object getClipboard(Context context) {
        return context.getSystemService(ClipboardManager.class);
    }
}
