package views;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * The views of activity_main that MainActivity keeps, found and checked in its onCreate.
 */
public final class ActivityBinding {
    public final FrameLayout rootView;
    public final MaterialButton btnPlayLastWatched;
    public final MaterialButton btnUpdate;
    public final ImageView btnSearch;
    public final RecyclerView recycler;
    public final SearchView searchView;
    public final SwipeRefreshLayout swipeRefresh;
    public final TabLayout tabGroups;

    public ActivityBinding(FrameLayout rootView, MaterialButton btnPlayLastWatched, MaterialButton btnUpdate,
            ImageView btnSearch, RecyclerView recycler, SearchView searchView, SwipeRefreshLayout swipeRefresh,
            TabLayout tabGroups) {
        this.rootView = rootView;
        this.btnPlayLastWatched = btnPlayLastWatched;
        this.btnUpdate = btnUpdate;
        this.btnSearch = btnSearch;
        this.recycler = recycler;
        this.searchView = searchView;
        this.swipeRefresh = swipeRefresh;
        this.tabGroups = tabGroups;
    }
}
