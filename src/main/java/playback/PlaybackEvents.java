package playback;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.text.StringsKt;

/**
 * Records each channel open in polza_stats by trimmed name: how often it was opened and when it
 * was opened last. L0.Helpers reads them back for sorting.
 */
public final class PlaybackEvents {
    public static final String PREFS = "polza_stats";

    private PlaybackEvents() {
    }

    public static void channelOpened(Context context, String name) {
        if (name == null || StringsKt.isBlank(name)) {
            return;
        }
        String key = StringsKt.trim((CharSequence) name).toString();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, 0);
        prefs.edit()
                .putInt("open_count_" + key, prefs.getInt("open_count_" + key, 0) + 1)
                .putLong("last_open_" + key, System.currentTimeMillis())
                .apply();
    }
}
