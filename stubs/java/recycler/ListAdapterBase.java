// Stands in for androidx.recyclerview.widget.RecyclerView.Adapter: the rows a RecyclerView shows.
package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ListAdapterBase {
    public final RecyclerView.AdapterDataObservable observable = new RecyclerView.AdapterDataObservable();

    public abstract int getItemCount();

    /**
     * Takes no view type, unlike RecyclerView.Adapter's onCreateViewHolder(parent, viewType).
     */
    public abstract RecyclerHolder createHolder(ViewGroup parent);

    public abstract void bindHolder(RecyclerHolder holder, int position);
}
