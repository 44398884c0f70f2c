package app.iptv;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.garvador.PhotoActivity;

import internal.BooleanBox;
import internal.FloatBox;
import internal.IntBox;

/**
 * Restart button handler. It stores what PhotoActivity.updateFrame needs and forwards it on each
 * click. GameKeyListener makes the same call, so both must keep the same argument order.
 */
public final class RestartClickListener implements View.OnClickListener {
    public final BooleanBox running;
    public final TextView scoreView;
    public final BooleanBox paused;
    public final BooleanBox started;
    public final FloatBox speedX;
    public final float density;
    public final IntBox leftBound;
    public final IntBox rightBound;
    public final FloatBox speedY;
    public final ImageView ballView;
    public final int ballSize;
    public final int ballRadius;
    public final TextView timerView;
    public final FrameLayout boardLayout;
    public final View boardView;
    public final FloatBox velocityRef;
    public final FloatBox accelRef;
    public final ImageView paddleView;
    public final FloatBox tickRef;
    public final FloatBox hitRef;
    public final FloatBox minRef;
    public final FloatBox maxRef;

    /**
     * Constructor parameter order differs from field order, so callers must follow this signature,
     * not the field list.
     */
    public RestartClickListener(float density, int ballSize, int ballRadius, BooleanBox running, BooleanBox paused, BooleanBox started, FloatBox speedX, FloatBox speedY, FloatBox velocityRef, FloatBox accelRef, FloatBox tickRef, FloatBox hitRef, FloatBox minRef, FloatBox maxRef, IntBox leftBound, IntBox rightBound, View boardView, FrameLayout boardLayout, ImageView ballView, ImageView paddleView, TextView scoreView, TextView timerView) {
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
        // Some local names differ from the fields they copy: restartSuccess holds running and
        // gameRunning holds paused. Go by the field.
        BooleanBox restartSuccess = this.running;
        TextView textView = this.scoreView;
        FrameLayout frameLayout = this.boardLayout;
        BooleanBox gameRunning = this.paused;
        BooleanBox gameStarted = this.started;
        FloatBox xVelocity = this.speedX;
        float currentGravity = this.density;
        IntBox leftBound = this.leftBound;
        IntBox rightBound = this.rightBound;
        FloatBox yVelocity = this.speedY;
        ImageView ballView = this.ballView;
        int i2 = this.ballSize;
        int i3 = this.ballRadius;
        TextView textView2 = this.timerView;
        View  grassImageView = this.boardView;
        FloatBox velocityRef = this.velocityRef;
        FloatBox accelRef = this.accelRef;
        FloatBox tickRef = this.tickRef;
        FloatBox hitRef = this.hitRef;
        FloatBox minRef = this.minRef;
        FloatBox maxRef = this.maxRef;

        // Argument order is density, ballSize, ballRadius, the three boolean boxes, eight float
        // boxes, the two int bounds, then the views. Boxes are passed by reference, so anything
        // updateFrame writes into them is seen by every holder of the same box.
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
