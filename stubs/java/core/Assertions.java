// Stands in for ExoPlayer's Assertions (with the info log the app's copy keeps beside them).
package core;

import android.util.Log;

public final class Assertions {
    private Assertions() {
    }

    public static void check(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void logWarning(String tag, String message) {
        Log.i(tag, message);
    }
}
