// Stands in for androidx.recyclerview.widget.RecyclerView.LayoutManager: lays out a RecyclerView's rows.
package l0;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutManager {
    public RecyclerView recyclerView;

    public void requestLayout() {
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }
}
