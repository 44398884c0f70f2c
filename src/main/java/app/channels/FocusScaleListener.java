/*
 * Grows a view to 1.06 times its size over 90 ms when it gains focus, and animates it back to
 * normal size when focus leaves.
 */
package app.channels;

import android.view.View;

public final class FocusScaleListener implements View.OnFocusChangeListener {
    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        if (z) {
            view.animate().scaleX(1.06f).scaleY(1.06f).setDuration(90L).start();
        } else {
            view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(90L).start();
        }
    }
}
