package L0;

import android.content.Context;

import kotlin.text.StringsKt;

import playback.PlaybackEvents;

/**
 * Reads the per-channel statistics that PlaybackEvents.channelOpened records; a channel never
 * opened scores 0.
 */
public final class Helpers {
    private Helpers() {
    }

    public static int popularityScore(Context context, String name) {
        if (name == null) {
            return 0;
        }
        String key = StringsKt.trim((CharSequence) name).toString();
        return context.getSharedPreferences(PlaybackEvents.PREFS, 0).getInt("open_count_" + key, 0);
    }

    public static long lastViewedTime(Context context, String name) {
        if (name == null) {
            return 0L;
        }
        String key = StringsKt.trim((CharSequence) name).toString();
        return context.getSharedPreferences(PlaybackEvents.PREFS, 0).getLong("last_open_" + key, 0L);
    }
}
