// Stands in for androidx.recyclerview.widget.RecyclerView.ViewHolder: a row view and the position it is bound to.
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerHolder {
    public final View itemView;
    public int position = RecyclerView.NO_POSITION;

    public RecyclerHolder(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.itemView = itemView;
    }

    /** The adapter position this holder was last bound to, or RecyclerView.NO_POSITION. */
    public final int getBindingPosition() {
        return position;
    }
}
