// Stands in for androidx.recyclerview.widget.LinearLayoutManager: pending scroll position and saved state.
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public int mPendingScrollPosition = RecyclerView.NO_POSITION;
    public int mPendingScrollPositionOffset = Integer.MIN_VALUE;
    public SavedState mPendingSavedState;

    // The saved anchor position.
    public static class SavedState {
        /**
         * AndroidX's SavedState is Parcelable and also saves the anchor offset.
         */
        public int mAnchorPosition = RecyclerView.NO_POSITION;
    }
}
