/*
 * One listener class serves several player controls. The actionId given at construction picks the
 * action, and each action works on the PlayerActivity's shared fields such as urls, names and
 * currentIndex.
 */
package app.iptv;

import favorites.Favorites;

import android.view.View;
import android.widget.Toast;

import com.garvador.garvador.PlayerActivity;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ControlClickListener implements View.OnClickListener {
    public final int actionId;
    public final PlayerActivity activity;

    public ControlClickListener(PlayerActivity playerActivity, int i) {
        this.actionId = i;
        this.activity = playerActivity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.actionId;
        PlayerActivity playerActivity = this.activity;
        switch (i) {
            case 0:
                int i1 = PlayerActivity.ZERO_INDEX;
                playerActivity.nextChannel();
                break;
            // Previous channel: currentIndex is decremented only when the url list exists and is
            // not empty, and loadChannel(null) is called after the change.
            case 1:
                int i2 = PlayerActivity.ZERO_INDEX;
                ArrayList arrayList = playerActivity.urls;
                if (arrayList != null && !arrayList.isEmpty()) {
                    playerActivity.currentIndex--;
                    playerActivity.loadChannel(null);
                }
                break;
            case 2:
                ArrayList arrayList2 = playerActivity.names;
                // getOrNull gives null when currentIndex is outside the names list, so
                // toggleFavorite can receive null. Its boolean result picks the toast text and
                // decides whether showPlayIndicator runs.
                boolean zToggleFavorite = Favorites.toggleFavorite(playerActivity, arrayList2 != null ? (String) CollectionsKt.getOrNull(arrayList2, playerActivity.currentIndex) : null);
                Toast.makeText(playerActivity, zToggleFavorite ? "Добавлено в избранное" : "Удалено из избранного", 0).show();
                playerActivity.updateFavoriteIcon();
                if (zToggleFavorite) {
                    playerActivity.showPlayIndicator();
                    break;
                }
                break;
            case 3:
                int i4 = PlayerActivity.ZERO_INDEX;
                // Exceptions from saveLastViewed are swallowed so that finish() still runs.
                try {
                    playerActivity.saveLastViewed();
                } catch (Throwable unused) {
                }
                playerActivity.finish();
                break;
            // Any other actionId toggles the control overlay. controlView must already be set. A
            // visibility other than View.VISIBLE (0) shows the controls; otherwise they are
            // hidden.
            default:
                View view = playerActivity.controlView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controlView");
                    throw null;
                }
                if (view.getVisibility() != 0) {
                    playerActivity.showControls();
                    break;
                } else {
                    playerActivity.hideControls();
                    break;
                }
        }
    }
}
