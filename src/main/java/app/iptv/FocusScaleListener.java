/*
 * Gives an icon focus feedback: gaining focus grows it to 115% over 120 ms and tints it with the
 * focused color, and losing focus shrinks it back and applies the unfocused color.
 */
package app.iptv;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import com.garvador.garvador.MainActivity;

public final class FocusScaleListener implements View.OnFocusChangeListener {
    public final ImageView icon;
    public final int focusedColor;
    public final int unfocusedColor;

    public FocusScaleListener(ImageView imageView, int i, int i2) {
        this.icon = imageView;
        this.focusedColor = i;
        this.unfocusedColor = i2;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int companionState = MainActivity.companionState;
        ViewPropertyAnimator viewPropertyAnimatorDuration = this.icon.animate().scaleX(hasFocus ? 1.15f : 1.0f).scaleY(hasFocus ? 1.15f : 1.0f).setDuration(120L);
        viewPropertyAnimatorDuration.start();
        // The tint changes at once while the scale animates.
        this.icon.setColorFilter(hasFocus ? this.focusedColor : this.unfocusedColor);
    }
}
