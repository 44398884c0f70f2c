package recycler;

import androidx.recyclerview.widget.RecyclerView;

import com.garvador.garvador.MainActivity;

/**
 * Kind 1: after each scroll of the list, its rows' focus routing is reset.
 */
public final class RecyclerAdapter extends RecyclerView.OnScrollListener {
    public final RecyclerView recycler;
    public final int kind;

    public RecyclerAdapter(RecyclerView recycler, int kind) {
        this.recycler = recycler;
        this.kind = kind;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        MainActivity.clearChildFocusRouting(recyclerView);
    }
}
