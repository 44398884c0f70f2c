package support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvador.garvador.MainActivity;

/**
 * Kind 23, posted after each filter: gives the first row focus when nothing else holds it. It
 * leaves focus alone while the search field or the tabs have it, and when the list is empty.
 */
public final class RecyclerFocusTask implements Runnable {
    public final Object target;
    public final int kind;

    public RecyclerFocusTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = (MainActivity) target;
        RecyclerView recycler = activity.binding.recycler;
        if (activity.binding.searchView.getVisibility() == View.VISIBLE && activity.binding.searchView.hasFocus()) {
            return;
        }
        if (activity.binding.tabGroups.hasFocus() || activity.adapter.getItemCount() == 0) {
            return;
        }
        View current = activity.getCurrentFocus();
        if (recycler.getFocusedChild() == null && (current == null || current == recycler) && recycler.getChildCount() > 0) {
            recycler.getChildAt(0).requestFocus();
        }
    }
}
