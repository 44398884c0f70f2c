package recycler;

import androidx.recyclerview.widget.RecyclerView;

import com.garvador.garvador.MainActivity;

/**
 * Kind 1: after the adapter's data changes, the rows' focus routing is reset once the list has
 * taken in the new rows.
 */
public final class FocusDataObserver extends RecyclerView.AdapterDataObserver {
    public final RecyclerView recycler;
    public final int kind;

    public FocusDataObserver(RecyclerView recycler, int kind) {
        this.recycler = recycler;
        this.kind = kind;
    }

    @Override
    public final void onChanged() {
        recycler.post(() -> MainActivity.clearChildFocusRouting(recycler));
    }
}
