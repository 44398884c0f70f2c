package touch;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Kind 4: widens the target's touch area by extra pixels on each side, through a touch delegate
 * on its parent. Run once the target has its bounds.
 */
public final class TouchAreaTask implements Runnable {
    public final View target;
    public final int extra;
    public final View parent;
    public final int kind;

    public TouchAreaTask(View target, int extra, View parent, int kind) {
        this.target = target;
        this.extra = extra;
        this.parent = parent;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Rect area = new Rect();
        target.getHitRect(area);
        area.inset(-extra, -extra);
        parent.setTouchDelegate(new TouchDelegate(area, target));
    }
}
