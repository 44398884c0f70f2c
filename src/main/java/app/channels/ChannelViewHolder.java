/*
 * Holds the row views looked up from the inflated layout. The container and title are required,
 * and construction fails if either is missing. The favorite icon is optional and may be null, so
 * both the adapter and the long-click listener check it before use.
 */
package app.channels;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import recycler.RecyclerHolder;

public final class ChannelViewHolder extends RecyclerHolder {
    public final FrameLayout container;
    public final ImageView favoriteIcon;
    public final TextView title;

    public ChannelViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(2131362044);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.container = (FrameLayout) findViewById;
        View findViewById2 = view.findViewById(2131362331);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.title = (TextView) findViewById2;
        this.favoriteIcon = (ImageView) view.findViewById(2131362076);
    }
}
