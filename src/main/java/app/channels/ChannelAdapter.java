/*
 * Shows a list of Channel objects as rows and wires each row to playback and favorites. bindHolder
 * takes the channel at the row's position from items, sets its title and shows the favorite icon
 * only when the trimmed name is in the "favorite_names" string set in SharedPreferences. A click
 * goes to ChannelClickListener (kind 0), which opens the player with the whole list. A long press
 * goes to FavoriteLongClickListener, which toggles the favorite and reports back through
 * favoritesListener.
 */
package app.channels;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import callbacks.FavoriteListener;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import java.util.List;
import java.util.Set;

import model.Channel;

import recycler.ListAdapterBase;
import recycler.RecyclerAdapter;
import recycler.RecyclerHolder;

import kotlin.text.StringsKt;

public final class ChannelAdapter extends ListAdapterBase {
    /**
     * Starts empty, so getItemCount returns 0 until a list is assigned; bindHolder and the click
     * listener both index into whatever list is current.
     */
    public List items = EmptyList.INSTANCE;
    /**
     * May be null; the long-click listener then skips the change notification.
     */
    public final FavoriteListener favoritesListener;

    public ChannelAdapter(FavoriteListener favoriteListener) {
        this.favoritesListener = favoriteListener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void bindHolder(RecyclerHolder recyclerHolder, int i) {
        ChannelViewHolder channelViewHolder = (ChannelViewHolder) recyclerHolder;
        Channel channel = (Channel) this.items.get(i);
        channelViewHolder.title.setText(channel.name);
        Context context = channelViewHolder.itemView.getContext();
        Intrinsics.checkNotNull(context);
        String str = channel.name;
        boolean isFavorite;
        // Blank names are never shown as favorites, and the preferences are not read for them.
        if (StringsKt.isBlank(str)) {
            isFavorite = false;
        } else {
            SharedPreferences sharedPreferences = context.getSharedPreferences("polza_favorites", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
            Set emptySet = EmptySet.INSTANCE;
            Set<String> stringSet = sharedPreferences.getStringSet("favorite_names", emptySet);
            // The trimmed name is looked up, so a name " News " matches a stored "News"; a missing
            // set counts as empty.
            isFavorite = (stringSet != null ? stringSet : emptySet).contains(StringsKt.trim(str).toString());
        }
        ImageView imageView = channelViewHolder.favoriteIcon;
        if (imageView != null) {
            // 0 is VISIBLE and 8 is GONE, so rows that are not favorites keep no space for the
            // icon.
            imageView.setVisibility(isFavorite ? 0 : 8);
        }
        // The click listener reads the holder's binding position when clicked, not the position
        // bound here.
        channelViewHolder.container.setOnClickListener(new ChannelClickListener(channelViewHolder, 0, this));
        channelViewHolder.container.setOnLongClickListener(new FavoriteLongClickListener(channel, channelViewHolder, this));
    }

    @Override
    public final RecyclerHolder createHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558465, viewGroup, false);
        // setDefaultFocusHighlightEnabled exists from API 26; it is called by reflection with
        // false, and any failure is ignored, leaving the default highlight.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                View.class.getMethod("setDefaultFocusHighlightEnabled", Boolean.TYPE).invoke(inflate, false);
            } catch (Exception unused) {
            }
        }
        Intrinsics.checkNotNull(inflate);
        ChannelViewHolder channelViewHolder = new ChannelViewHolder(inflate);
        // Focus changes on the container scale it up and back down.
        channelViewHolder.container.setOnFocusChangeListener(new FocusScaleListener());
        return channelViewHolder;
    }
}
