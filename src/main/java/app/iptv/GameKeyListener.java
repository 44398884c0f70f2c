/*
 * Routes hardware key presses for the jumping game. Back finishes the game activity, while up,
 * centre, space and enter call PhotoActivity.updateFrame with the game's shared state. The
 * listener holds the same Ref holders and views that the game loop and the restart listener use.
 * Whatever updateFrame writes through them is therefore seen by those tasks on their next run.
 */
package app.iptv;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.garvador.PhotoActivity;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.FloatRef;
import kotlin.jvm.internal.Ref.IntRef;

public final class GameKeyListener implements View.OnKeyListener {
    public final PhotoActivity activity;
    public final BooleanRef running;
    public final TextView scoreView;
    public final BooleanRef paused;
    public final BooleanRef started;
    public final FloatRef speedX;
    public final float density;
    public final IntRef leftBound;
    public final IntRef rightBound;
    public final FloatRef speedY;
    public final ImageView ballView;
    public final int ballSize;
    public final int ballRadius;
    public final TextView timerView;
    public final FrameLayout boardLayout;
    public final View boardView;
    public final FloatRef velocityRef;
    public final FloatRef accelRef;
    public final ImageView paddleView;
    public final FloatRef tickRef;
    public final FloatRef hitRef;
    public final FloatRef minRef;
    public final FloatRef maxRef;

    /**
     * Stores references, not copies, so every Ref object is shared with the other game tasks; this
     * parameter order differs from the order updateFrame expects.
     */
    public GameKeyListener(PhotoActivity activity, BooleanRef running, TextView scoreView, BooleanRef paused, BooleanRef started, FloatRef speedX, float density, IntRef leftBound, IntRef rightBound, FloatRef speedY, ImageView ballView, int ballSize, int ballRadius, TextView timerView, FrameLayout boardLayout, View boardView, FloatRef velocityRef, FloatRef accelRef, ImageView paddleView, FloatRef tickRef, FloatRef hitRef, FloatRef minRef, FloatRef maxRef) {
        this.activity = activity;
        this.running = running;
        this.scoreView = scoreView;
        this.paused = paused;
        this.started = started;
        this.speedX = speedX;
        this.density = density;
        this.leftBound = leftBound;
        this.rightBound = rightBound;
        this.speedY = speedY;
        this.ballView = ballView;
        this.ballSize = ballSize;
        this.ballRadius = ballRadius;
        this.timerView = timerView;
        this.boardLayout = boardLayout;
        this.boardView = boardView;
        this.velocityRef = velocityRef;
        this.accelRef = accelRef;
        this.paddleView = paddleView;
        this.tickRef = tickRef;
        this.hitRef = hitRef;
        this.minRef = minRef;
        this.maxRef = maxRef;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        KeyEvent event = keyEvent;
        int i2 = PhotoActivity.DEFAULT_ID;
        boolean z = false;
        // Only key-down events are handled. A held key repeats as further key-down events and
        // keeps triggering, while every key-up returns false.
        if (event.getAction() == 0) {
            if (i != KeyEvent.KEYCODE_BACK) {
                // Only up, center, space and enter act on the game
                if (i != KeyEvent.KEYCODE_DPAD_UP && i != KeyEvent.KEYCODE_DPAD_CENTER && i != KeyEvent.KEYCODE_SPACE && i != KeyEvent.KEYCODE_ENTER) {
                    // Unhandled keys return false so the view system can pass them to other
                    // handlers.
                    return z;
                }
                // Arguments are reordered into updateFrame's parameter order, the same list
                // RestartClickListener passes.
                PhotoActivity.updateFrame(density, ballSize, ballRadius, running, paused, started, speedX, speedY, velocityRef, accelRef, tickRef, hitRef, minRef, maxRef, leftBound, rightBound, boardView, boardLayout, ballView, paddleView, scoreView, timerView );
            } else {
                // Back finishes the activity directly rather than going through the default back
                // handling.
                activity.finish();
            }
            // Both handled branches reach this line, which marks the event as consumed.
            z = true;
        }
        return z;
    }
}
