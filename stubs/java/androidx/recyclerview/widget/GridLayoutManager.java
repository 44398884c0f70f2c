// Stands in for androidx.recyclerview.widget.GridLayoutManager: rows of spanCount cells.
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {
    public final int spanCount;

    /** The app's build folded its span count into this constructor; 4 cells a row here. */
    public GridLayoutManager() {
        // Fixed here; AndroidX allows setSpanCount().
        this.spanCount = 4;
    }
}
