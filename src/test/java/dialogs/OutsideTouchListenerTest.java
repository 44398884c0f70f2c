/*
 * Shows a real Dialog that holds a TextView, finds its content view, and builds an
 * OutsideTouchListener from the dialog and a Rect of 8 on every side. Two synthetic ACTION_UP
 * events, with coordinates shifted by that 8, are handed straight to onTouch. The one just inside
 * the content area is not consumed and leaves the dialog open. The one past its bottom-right
 * corner is consumed and cancels the dialog.
 */
package dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OutsideTouchListenerTest {
    /**
     * Down time and event time are the same moment, and the meta state is 0. Only the action and
     * position matter to the listener.
     */
    private static MotionEvent up(float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
    }

    @Test
    public void touchInsideStaysWithTheContentAndATouchOutsideCancelsTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        TextView text = new TextView(activity);
        text.setText("content");
        dialog.setContentView(text);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Idling the main looper runs the work that show() posted, so the content view has its
        // position and size before they are read.
        ShadowLooper.idleMainLooper();
        View decor = dialog.getWindow().getDecorView();
        View content = decor.findViewById(android.R.id.content);
        OutsideTouchListener listener = new OutsideTouchListener(dialog, new Rect(8, 8, 8, 8));

        // This point is 1 px inside the top-left corner of the content after the 8 px shift, so
        // onTouch returns false and the dialog stays up.
        assertFalse(listener.onTouch(decor, up(content.getLeft() + 8 + 1, content.getTop() + 8 + 1)));
        assertTrue(dialog.isShowing());

        // This point is 5 px past the shifted bottom-right corner. For example, content at 0,0
        // sized 100x50 gives (113, 63). The touch counts as outside, so it is consumed and cancels
        // the dialog.
        assertTrue(listener.onTouch(decor, up(content.getLeft() + 8 + content.getWidth() + 5, content.getTop() + 8 + content.getHeight() + 5)));
        assertFalse(dialog.isShowing());
    }
}
