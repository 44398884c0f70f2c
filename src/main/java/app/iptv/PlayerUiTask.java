/*
 * Performs one deferred UI step on the player screen, chosen by the action code given at
 * construction. Code 0 toggles the current channel in favorites once per long press, and code 1
 * moves to the next channel. Codes 2 to 4 hide views. Code 5 and every other code fade a view out
 * over 200 ms and then queue code 2 or 3 to hide it.
 */
package app.iptv;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.Toast;

import com.garvador.garvador.PlayerActivity;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import favorites.Favorites;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerUiTask implements Runnable {
    public final int action;
    public final PlayerActivity activity;

    public PlayerUiTask(PlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ViewPropertyAnimator alphaManager;
        String str = null;
        PlayerActivity activity = this.activity;
        switch (action) {
            case 0:
                // The flag is set before toggling, so a second run for the same press does
                // nothing.
                if (!activity.longPressHandled) {
                    activity.longPressHandled = true;
                    ArrayList arrayList = activity.names;
                    if (arrayList != null) {
                        // str stays null when there is no name list or currentIndex is outside it,
                        // because getOrNull returns null instead of throwing.
                        str = (String) CollectionsKt.getOrNull(arrayList, activity.currentIndex);
                    }
                    // A true result from toggleFavorite shows 'added to favorites', and false
                    // shows 'removed from favorites'.
                    Toast.makeText(activity, Favorites.toggleFavorite(activity, str) ? "Добавлено в избранное" : "Удалено из избранного", 0).show();
                    activity.updateFavoriteIcon();
                    activity.showPlayIndicator();
                }
                return;
            case 1:
                int i = PlayerActivity.ZERO_INDEX;
                activity.nextChannel();
                return;
            case 2:
                View view = activity.channelNameView;
                if (view != null) {
                    // 8 is View.GONE.
                    view.setVisibility(8);
                }
                return;
            case 3:
                ImageView imageView = activity.overlayIcon;
                if (imageView != null) {
                    imageView.setVisibility(8);
                }
                return;
            case 4:
                View view2 = activity.controlView;
                if (view2 == null) {
                    // controlView is required here. If it was never set, this throws
                    // UninitializedPropertyAccessException naming it, and the throw null after it
                    // is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("controlView");
                    throw null;
                }
                view2.setVisibility(8);
                View view3 = activity.closeButton;
                if (view3 != null) {
                    view3.setVisibility(8);
                }
                return;
            case 5:
                // Fade out, then hide
                View view4 = activity.channelNameView;
                // The animator calls return the same animator, so the chain stops early only when
                // the view is missing. When the fade ends, task 2 sets the view GONE with its
                // alpha left at 0.
                if (view4 == null || (alphaManager = view4.animate()) == null || (alphaManager = alphaManager.alpha(0.0f)) == null || (alphaManager = alphaManager.setDuration(200L)) == null || (alphaManager = alphaManager.withEndAction(new PlayerUiTask(activity, 2))) == null) {
                    return;
                }
                alphaManager.start();
                return;
            default:
                ImageView imageView2 = activity.overlayIcon;
                // Same fade as code 5 but for the overlay icon, ending with task 3.
                if (imageView2 == null || (alphaManager = imageView2.animate()) == null || (alphaManager = alphaManager.alpha(0.0f)) == null || (alphaManager = alphaManager.setDuration(200L)) == null || (alphaManager = alphaManager.withEndAction(new PlayerUiTask(activity, 3))) == null) {
                    return;
                }
                alphaManager.start();
                return;
        }
    }
}
