/*
 * Forwards a click to PhotoActivity.updateFrame, passing the same shared game state that the key
 * listener passes for its action keys. A click on this view therefore has the same effect as
 * pressing one of those keys. The listener keeps no state of its own. Each field refers to a Ref
 * holder or view shared with the game loop, the key listener and the reset task, so the click acts
 * on the live game.
 */
package app.iptv;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.garvador.PhotoActivity;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.FloatRef;
import kotlin.jvm.internal.Ref.IntRef;

public final class RestartClickListener implements View.OnClickListener {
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
     * Parameters follow updateFrame's order. Many share a type, so swapping two Ref or View
     * arguments would still compile while mixing up game state.
     */
    public RestartClickListener(float density, int ballSize, int ballRadius, BooleanRef running, BooleanRef paused, BooleanRef started, FloatRef speedX, FloatRef speedY, FloatRef velocityRef, FloatRef accelRef, FloatRef tickRef, FloatRef hitRef, FloatRef minRef, FloatRef maxRef, IntRef leftBound, IntRef rightBound, View boardView, FrameLayout boardLayout, ImageView ballView, ImageView paddleView, TextView scoreView, TextView timerView) {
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
    public final void onClick(View it) {
        // Several locals carry other names: restartSuccess is the running flag, gameRunning the
        // paused flag, currentGravity the density, and grassImageView the board view.
        BooleanRef restartSuccess = this.running;
        TextView textView = this.scoreView;
        FrameLayout frameLayout = this.boardLayout;
        BooleanRef gameRunning = this.paused;
        BooleanRef gameStarted = this.started;
        FloatRef xVelocity = this.speedX;
        float currentGravity = this.density;
        IntRef leftBound = this.leftBound;
        IntRef rightBound = this.rightBound;
        FloatRef yVelocity = this.speedY;
        ImageView ballView = this.ballView;
        int i2 = this.ballSize;
        int i3 = this.ballRadius;
        TextView textView2 = this.timerView;
        View  grassImageView = this.boardView;
        FloatRef velocityRef = this.velocityRef;
        FloatRef accelRef = this.accelRef;
        FloatRef tickRef = this.tickRef;
        FloatRef hitRef = this.hitRef;
        FloatRef minRef = this.minRef;
        FloatRef maxRef = this.maxRef;

        // This argument list matches, term for term, the one GameKeyListener passes, so keep both
        // in step if updateFrame changes.
        PhotoActivity.updateFrame(
                currentGravity,
                i2,
                i3,
                restartSuccess,
                gameRunning,
                gameStarted,
                xVelocity,
                yVelocity,
                velocityRef,
                accelRef,
                tickRef,
                hitRef,
                minRef,
                maxRef,
                leftBound,
                rightBound,
                grassImageView,
                frameLayout,
                ballView,
                paddleView,
                textView,
                textView2
        );
    }
}
