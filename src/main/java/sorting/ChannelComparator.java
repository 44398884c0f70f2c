package sorting;

import android.content.SharedPreferences;

import com.garvador.garvador.MainActivity;

import java.util.Collections;
import java.util.Comparator;
import java.util.Set;

import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

import model.Channel;

/**
 * Kind 1: favourites first, every other order left as it is. Favourites are matched on the
 * trimmed name, as everywhere else.
 */
public final class ChannelComparator implements Comparator {
    public final MainActivity activity;
    public final int kind;

    public ChannelComparator(MainActivity mainActivity, int kind) {
        this.activity = mainActivity;
        this.kind = kind;
    }

    private boolean isFavorite(Channel channel) {
        String name = channel.name;
        if (name == null || StringsKt.isBlank(name)) {
            return false;
        }
        SharedPreferences prefs = activity.getSharedPreferences("polza_favorites", 0);
        Set<String> names = prefs.getStringSet("favorite_names", Collections.emptySet());
        return names != null && names.contains(StringsKt.trim((CharSequence) name).toString());
    }

    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(isFavorite((Channel) b), isFavorite((Channel) a));
    }
}
