/*
 * Press feedback for a view: touching down enlarges it to 120% in 80 ms, and lifting or cancelling
 * returns it over 90 ms to 115% if focused or normal size if not.
 */
package app.iptv;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.garvador.garvador.MainActivity;

public final class TouchScaleListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int companionState = MainActivity.companionState;
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL; moves and other actions
        // leave the scale alone.
        if (action != 0) {
            // On release or cancel the view returns to its focused or normal size
            if (action == 1 || action == 3) {
                ViewPropertyAnimator viewPropertyAnimatorDuration = view.animate().scaleX(view.isFocused() ? 1.15f : 1.0f).scaleY(view.isFocused() ? 1.15f : 1.0f).setDuration(90L);
                viewPropertyAnimatorDuration.start();
            }
        } else {
            ViewPropertyAnimator viewPropertyAnimatorDuration2 = view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(80L);
            viewPropertyAnimatorDuration2.start();
        }
        // Returning false leaves the event unconsumed, so clicks and focus still work normally.
        return false;
    }
}
