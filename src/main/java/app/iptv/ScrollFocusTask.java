/*
 * Two-step task that brings a channel position into view and then focuses it. Label 0 points the
 * grid's layout manager at the target, scrolls the RecyclerView and posts a label 1 copy of
 * itself. Label 1 takes the item's view holder, focuses its text1 child or the whole item, and
 * clears lastViewed. Both steps share the target through the same IntRef.
 */
package app.iptv;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvador.garvador.MainActivity;
import com.garvador.garvador.R;

import views.ActivityBinding;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;
import recycler.RecyclerHolder;
import androidx.recyclerview.widget.LinearLayoutManager.SavedState;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollFocusTask implements Runnable {
    public final int label;
    public final MainActivity $tmp0;
    public final IntRef $toPos;

    public ScrollFocusTask(MainActivity mainActivity, IntRef intRef, int i) {
        this.label = i;
        this.$tmp0 = mainActivity;
        this.$toPos = intRef;
    }

    @Override
    public final void run() {
        switch (this.label) {
            case 0:
                ActivityBinding mainBinding = this.$tmp0.binding;
                GridLayoutManager gridLayoutManager = null;
                // Every binding read throws UninitializedPropertyAccessException if MainActivity
                // has not set binding yet.
                if (mainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LayoutManager layoutManager = ((RecyclerView) mainBinding.recycler).getLayoutManager();
                // A layout manager other than GridLayoutManager skips the pending-position step
                // and gets only the scroll call below.
                if (layoutManager instanceof GridLayoutManager) {
                    gridLayoutManager = (GridLayoutManager) layoutManager;
                }
                if (gridLayoutManager != null) {
                    IntRef intRef = this.$toPos;
                    // These writes match what LinearLayoutManager's
                    // scrollToPositionWithOffset(position, 0) does, so the next layout places the
                    // target at the start edge.
                    gridLayoutManager.mPendingScrollPosition = intRef.element;
                    gridLayoutManager.mPendingScrollPositionOffset = 0;
                    SavedState savedState = gridLayoutManager.mPendingSavedState;
                    if (savedState != null) {
                        // Dropping the saved anchor keeps a pending state restore from moving the
                        // list back to its old place.
                        savedState.mAnchorPosition = -1;
                    }
                    gridLayoutManager.requestLayout();
                }
                ActivityBinding mainBinding2 = this.$tmp0.binding;
                if (mainBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView recyclerView = (RecyclerView) mainBinding2.recycler;
                MainActivity mainActivity = this.$tmp0;
                IntRef intRef2 = this.$toPos;
                recyclerView.f0(intRef2.element);
                ActivityBinding mainBinding3 = mainActivity.binding;
                if (mainBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Focus is moved once the scroll has been laid out
                ((RecyclerView) mainBinding3.recycler).post(new ScrollFocusTask(mainActivity, intRef2, 1));
                break;
            default:
                ActivityBinding binding = this.$tmp0.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // When no holder comes back, nothing gets focus.
                RecyclerHolder holder = ((RecyclerView) binding.recycler).I(this.$toPos.element);
                View focusTarget = null;
                View found = holder != null ? holder.itemView : null;
                if (found != null) {
                    // The text1 child is preferred as the focus target; an item without one is
                    // focused as a whole.
                    found = found.findViewById(R.id.text1);
                }
                if (found == null && holder != null) {
                    focusTarget = holder.itemView;
                } else {
                    focusTarget = found;
                }
                if (focusTarget != null) {
                    focusTarget.requestFocus();
                }
                // lastViewed is cleared on every run of this step, whether or not focus moved.
                this.$tmp0.lastViewed = null;
                break;
        }
    }
}
