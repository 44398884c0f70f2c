package ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvador.garvador.MainActivity;

/**
 * Resets the focus routing of each row as it is attached to the list.
 */
public final class RecyclerScrollListener implements RecyclerView.OnChildAttachStateChangeListener {
    @Override
    public final void onChildViewAttachedToWindow(View view) {
        MainActivity._access$setupEdgeFocusRouting$applyForChild(view);
    }

    @Override
    public final void onChildViewDetachedFromWindow(View view) {
    }
}
