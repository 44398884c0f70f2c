/*
 * Handles a long press on a channel row. It toggles that channel's name in the favorites store,
 * announces the result in a toast, updates the row icon in place and tells the adapter's listener.
 */
package app.channels;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import favorites.Favorites;

import callbacks.FavoriteListener;

import kotlin.jvm.internal.Intrinsics;

import model.Channel;

public final class FavoriteLongClickListener implements View.OnLongClickListener {
    public final ChannelAdapter adapter;
    public final Channel channel;
    public final ChannelViewHolder holder;

    public FavoriteLongClickListener(Channel channel, ChannelViewHolder channelViewHolder, ChannelAdapter channelAdapter) {
        this.channel = channel;
        this.holder = channelViewHolder;
        this.adapter = channelAdapter;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // True means the channel is now a favorite; false means it was removed.
        boolean added = Favorites.toggleFavorite(context, this.channel.name);
        String str = added ? "Добавлено в избранное" : "Удалено из избранного";
        Context context2 = view.getContext();
        Toast.makeText(context2, str, 0).show();
        ImageView imageView = this.holder.favoriteIcon;
        if (imageView != null) {
            // The icon is set directly, without rebinding the row.
            imageView.setVisibility(added ? 0 : 8);
        }
        FavoriteListener favoriteListener = this.adapter.favoritesListener;
        if (favoriteListener == null) {
            return true;
        }
        favoriteListener.onFavoritesChanged();
        // Returning true consumes the long press, so the row's click listener does not fire as
        // well.
        return true;
    }
}
