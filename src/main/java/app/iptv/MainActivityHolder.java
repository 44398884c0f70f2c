/*
 * Forwards the playlist screen's swipe-to-refresh and search-close events to MainActivity.
 */
package app.iptv;

import com.garvador.garvador.MainActivity;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class MainActivityHolder implements SwipeRefreshLayout.OnRefreshListener, SearchView.OnCloseListener {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    // A swipe reloads the playlist with the spinner and toasts.
    @Override
    public final void onRefresh() {
        activity.fetchPlaylist(false);
    }

    // The search field's close button (with no text left) closes the search.
    @Override
    public final boolean onClose() {
        activity.closeSearch();
        // Returning true tells SearchView that the close was handled, so its own clearing and
        // collapsing does not run.
        return true;
    }
}
