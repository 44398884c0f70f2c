// Stands in for androidx.recyclerview.widget.LinearLayoutManager: pending scroll position and saved state.
package androidx.recyclerview.widget;

import l0.LayoutManager;
import l0.SavedState;

public class LinearLayoutManager extends LayoutManager {
    public int mPendingScrollPosition = RecyclerView.NO_POSITION;
    public int mPendingScrollPositionOffset = Integer.MIN_VALUE;
    public SavedState mPendingSavedState;
}
