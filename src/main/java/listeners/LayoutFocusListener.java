package listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvador.garvador.MainActivity;

/**
 * Kind 3: after each layout of the list, its rows' focus routing is reset.
 */
public final class LayoutFocusListener implements View.OnLayoutChangeListener {
    public final Object target;
    public final int kind;

    public LayoutFocusListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        MainActivity.clearChildFocusRouting((RecyclerView) target);
    }
}
