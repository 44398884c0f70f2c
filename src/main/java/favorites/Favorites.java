package favorites;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import kotlin.text.StringsKt;

/**
 * Favourite channels are kept by trimmed name in polza_favorites/favorite_names, the set every
 * reader checks.
 */
public final class Favorites {
    private Favorites() {
    }

    /**
     * Adds the name when absent and removes it when present. Returns true when the name is a
     * favourite afterwards; a null or blank name changes nothing and returns false.
     */
    public static boolean toggleFavorite(Context context, String name) {
        if (name == null || StringsKt.isBlank(name)) {
            return false;
        }
        String key = StringsKt.trim((CharSequence) name).toString();
        SharedPreferences prefs = context.getSharedPreferences("polza_favorites", 0);
        // A copy, because the set handed out by the preferences must not be changed.
        Set<String> names = new HashSet<>(prefs.getStringSet("favorite_names", Collections.emptySet()));
        boolean added = names.add(key);
        if (!added) {
            names.remove(key);
        }
        prefs.edit().putStringSet("favorite_names", names).apply();
        return added;
    }
}
