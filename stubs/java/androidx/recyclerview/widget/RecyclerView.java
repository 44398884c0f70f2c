// Stands in for androidx.recyclerview.widget.RecyclerView: rows from an adapter, laid out by a grid layout manager.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import recycler.ListAdapterBase;
import recycler.RecyclerHolder;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;

    public List<OnChildAttachStateChangeListener> mOnChildAttachStateListeners;
    private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    private final ArrayList<RecyclerHolder> holders = new ArrayList<>();
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateHolders();
        }
    };
    private ListAdapterBase adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layoutManager != null) {
            layoutManager.recyclerView = null;
        }
        layoutManager = layout;
        if (layout != null) {
            layout.recyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Takes a ListAdapterBase; RecyclerView's setAdapter takes any RecyclerView.Adapter and
     * recycles the old views into its pool instead of dropping them.
     */
    public void setAdapter(ListAdapterBase newAdapter) {
        if (adapter != null) {
            adapter.observable.unregisterObserver(observer);
        }
        while (!holders.isEmpty()) {
            removeHolder(holders.size() - 1);
        }
        adapter = newAdapter;
        if (newAdapter != null) {
            newAdapter.observable.registerObserver(observer);
        }
        updateHolders();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** findViewHolderForAdapterPosition: the holder bound to position, or null when there is none. */
    public RecyclerHolder I(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    /** scrollToPosition: scrolls just enough to show the row at position. */
    public void f0(int position) {
        RecyclerHolder holder = I(position);
        if (holder != null) {
            scrollIntoView(holder.itemView);
        }
    }

    // Every row gets a bound holder: rows are rebound in place, new ones created, extra ones removed.
    void updateHolders() {
        // Unlike RecyclerView, a holder is created and bound for every row, not only for visible
        // ones, and holders are never recycled.
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) {
            removeHolder(holders.size() - 1);
        }
        for (int i = 0; i < count; i++) {
            RecyclerHolder holder;
            boolean created = i >= holders.size();
            if (created) {
                holder = adapter.createHolder(this);
                holders.add(holder);
            } else {
                holder = holders.get(i);
            }
            holder.position = i;
            adapter.bindHolder(holder, i);
            if (created) {
                addView(holder.itemView);
                if (mOnChildAttachStateListeners != null) {
                    for (int l = mOnChildAttachStateListeners.size() - 1; l >= 0; l--) {
                        mOnChildAttachStateListeners.get(l).onChildViewAttachedToWindow(holder.itemView);
                    }
                }
            }
        }
        requestLayout();
        invalidate();
    }

    private void removeHolder(int index) {
        RecyclerHolder holder = holders.remove(index);
        holder.position = NO_POSITION;
        removeView(holder.itemView);
        if (mOnChildAttachStateListeners != null) {
            for (int l = mOnChildAttachStateListeners.size() - 1; l >= 0; l--) {
                mOnChildAttachStateListeners.get(l).onChildViewDetachedFromWindow(holder.itemView);
            }
        }
    }

    private int spanCount() {
        return layoutManager instanceof GridLayoutManager ? Math.max(1, ((GridLayoutManager) layoutManager).spanCount) : 1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        // Each cell gets width / spanCount and any remainder is left unused; GridLayoutManager
        // spreads the leftover pixels over the spans.
        int cellWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight()) / spanCount());
        int childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (RecyclerHolder holder : holders) {
            holder.itemView.measure(childWidthSpec, childHeightSpec);
        }
        int height = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? contentHeight() : MeasureSpec.getSize(heightSpec);
        setMeasuredDimension(width, height);
    }

    private int contentHeight() {
        int spans = spanCount();
        int top = getPaddingTop();
        for (int row = 0; row * spans < holders.size(); row++) {
            int rowHeight = 0;
            for (int i = row * spans; i < Math.min(holders.size(), (row + 1) * spans); i++) {
                rowHeight = Math.max(rowHeight, holders.get(i).itemView.getMeasuredHeight());
            }
            top += rowHeight;
        }
        return top + getPaddingBottom();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int spans = spanCount();
        int cellWidth = Math.max(0, (r - l - getPaddingLeft() - getPaddingRight()) / spans);
        int top = getPaddingTop();
        for (int row = 0; row * spans < holders.size(); row++) {
            int rowHeight = 0;
            for (int i = row * spans; i < Math.min(holders.size(), (row + 1) * spans); i++) {
                View child = holders.get(i).itemView;
                int left = getPaddingLeft() + (i - row * spans) * cellWidth;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
            top += rowHeight;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            if (manager.mPendingScrollPosition != NO_POSITION) {
                int position = manager.mPendingScrollPosition;
                manager.mPendingScrollPosition = NO_POSITION;
                f0(position);
            }
        }
        scrollByClamped(0);
    }

    private void scrollIntoView(View child) {
        int visibleTop = getScrollY() + getPaddingTop();
        int visibleBottom = getScrollY() + getHeight() - getPaddingBottom();
        if (child.getTop() < visibleTop) {
            scrollByClamped(child.getTop() - visibleTop);
        } else if (child.getBottom() > visibleBottom && getHeight() > 0) {
            scrollByClamped(Math.min(child.getBottom() - visibleBottom, child.getTop() - visibleTop));
        }
    }

    private void scrollByClamped(int dy) {
        int max = Math.max(0, contentHeight() - getHeight());
        int target = Math.max(0, Math.min(max, getScrollY() + dy));
        int moved = target - getScrollY();
        if (moved != 0) {
            scrollTo(0, target);
            for (int i = scrollListeners.size() - 1; i >= 0; i--) {
                // onScrolled fires here only on a real move; RecyclerView also calls it with 0, 0
                // after a layout changes the visible range.
                scrollListeners.get(i).onScrolled(this, 0, moved);
            }
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return direction < 0 ? getScrollY() > 0 : getScrollY() < contentHeight() - getHeight();
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (child.getParent() == this) {
            scrollIntoView(child);
        }
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rectangle, boolean immediate) {
        scrollIntoView(child);
        // Always false; RecyclerView returns whether its layout manager scrolled.
        return false;
    }

    // Lays out a RecyclerView's rows.
    public abstract static class LayoutManager {
        public RecyclerView recyclerView;

        public void requestLayout() {
            if (recyclerView != null) {
                recyclerView.requestLayout();
            }
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }
    }

    public static class AdapterDataObservable extends android.database.Observable<AdapterDataObserver> {
        public void notifyChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }
    }

    /**
     * No onScrollStateChanged here; RecyclerView's listener also hears scroll state changes.
     */
    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public interface OnChildAttachStateChangeListener {
        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }
}
