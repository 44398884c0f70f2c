/*
 * Touch listener for a view that contains a dialog's content view. Touches that land inside the
 * content bounds, offset by the left and top of the rectangle given at construction, return false
 * and are left to normal handling. Touches outside are copied, relabelled as outside events and
 * handed to Dialog.onTouchEvent.
 */
package dialogs;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect containerRect) {
        this.dialog = dialog;
        this.left = containerRect.left;
        this.top = containerRect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        View contentView = view.findViewById(android.R.id.content);
        int contentLeft = contentView.getLeft() + this.left;
        int contentTop = contentView.getTop() + this.top;
        RectF contentRect = new RectF(
                contentLeft,
                contentTop,
                contentLeft + contentView.getWidth(),
                contentTop + contentView.getHeight());
        if (contentRect.contains(event.getX(), event.getY())) {
            return false;
        }
        // Touches outside the content reach the dialog as outside events
        MotionEvent outsideEvent = MotionEvent.obtain(event);
        // An up (action 1) becomes ACTION_OUTSIDE (4); on newer versions, other actions keep their
        // value.
        if (event.getAction() == 1) {
            outsideEvent.setAction(4);
        }
        if (Build.VERSION.SDK_INT < 28) {
            // Older versions only detect outside touches from a down event beyond the slop
            outsideEvent.setAction(0);
            int slop = this.touchSlop;
            // The point lies one pixel beyond the slop from the origin. For example, a slop of 16
            // gives (-17, -17).
            outsideEvent.setLocation((-slop) - 1, (-slop) - 1);
        }
        view.performClick();
        return this.dialog.onTouchEvent(outsideEvent);
    }
}
