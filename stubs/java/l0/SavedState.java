// Stands in for androidx.recyclerview.widget.LinearLayoutManager.SavedState: the saved anchor position.
package l0;

import androidx.recyclerview.widget.RecyclerView;

public class SavedState {
    public int mAnchorPosition = RecyclerView.NO_POSITION;
}
