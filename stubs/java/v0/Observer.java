// Stands in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener: hears a pull to refresh.
package v0;

public interface Observer {
    void onRefresh();
}
