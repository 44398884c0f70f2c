package callbacks;

import android.content.SharedPreferences;

import com.garvador.garvador.MainActivity;
import com.garvador.garvador.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One callback class for several kinds. Kind 1: the install event was delivered, so
 * app_prefs/install_logged is set and it is not sent again. Kind 2: a favourite was toggled, so
 * the favourites tab, when shown, is listed again.
 */
public final class FavoriteListener implements Function0 {
    public final Object target;
    public final int kind;

    public FavoriteListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 1:
                ((SharedPreferences) target).edit().putBoolean("install_logged", true).apply();
                break;
            case 2:
                MainActivity activity = (MainActivity) target;
                String group = activity.selectedGroup;
                if (group != null && group.equals(activity.getString(R.string.tab_favs))) {
                    activity.filterChannels(group);
                }
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }

    public final void onFavoritesChanged() {
        invoke();
    }
}
