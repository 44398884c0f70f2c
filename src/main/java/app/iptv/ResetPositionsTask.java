/*
 * Puts the game back into its starting layout. The player image rests on the ground near the left
 * edge, the obstacle sits just past the right edge, vertical velocity is zero and the running flag
 * is on. The shared Ref holders are written first and the views are then moved from them. Because
 * it reads measured widths and heights, the positions are only sensible after the board and images
 * have been laid out.
 */
package app.iptv;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garvador.garvador.PhotoActivity;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.FloatRef;
import kotlin.random.Random;

public final class ResetPositionsTask implements Runnable {
    public final View boardView;
    public final FrameLayout boardLayout;
    public final FloatRef yRef;
    public final float density;
    public final FloatRef xRef;
    public final ImageView ballView;
    public final FloatRef speedRef;
    public final BooleanRef runningRef;
    public final FloatRef velocityRef;
    public final FloatRef scaleRef;
    public final FloatRef minRef;
    public final FloatRef maxRef;
    public final ImageView paddleView;

    public ResetPositionsTask(View boardView, FrameLayout boardLayout, FloatRef yRef, float density, FloatRef xRef, ImageView ballView, FloatRef speedRef, BooleanRef runningRef, FloatRef velocityRef, FloatRef scaleRef, FloatRef minRef, FloatRef maxRef, ImageView paddleView) {
        this.boardView = boardView;
        this.boardLayout = boardLayout;
        this.yRef = yRef;
        this.density = density;
        this.xRef = xRef;
        this.ballView = ballView;
        this.speedRef = speedRef;
        this.runningRef = runningRef;
        this.velocityRef = velocityRef;
        this.scaleRef = scaleRef;
        this.minRef = minRef;
        this.maxRef = maxRef;
        this.paddleView = paddleView;
    }

    @Override
    public final void run() {
        int i = PhotoActivity.DEFAULT_ID;
        float grassHeight = boardView.getLayoutParams().height;
        FrameLayout frameLayout = this.boardLayout;
        float groundY = frameLayout.getHeight() - grassHeight;
        // Despite its name, yRef here holds the player's X, 24 dp from the left edge; xRef below
        // holds its Y.
        yRef.element = density * 24.0f;
        float homePlateHeight = groundY - ballView.getHeight();
        xRef.element = homePlateHeight;
        // Zero vertical velocity, so the player neither keeps falling nor rises after the reset.
        speedRef.element = 0.0f;
        runningRef.element = true;
        // Place the obstacle just beyond the right edge
        float startingX = frameLayout.getWidth() + (density * 120.0f);
        // With density 2 and a board 1000 px wide, the obstacle starts at x = 1240.
        velocityRef.element = startingX;
        float nextFloat = Random.Default.nextFloat();
        // Draws the first gap uniformly between minRef and maxRef, the same way the game loop does
        // on each respawn.
        scaleRef.element = (minRef.element - maxRef.element) * nextFloat + maxRef.element;
        ballView.setX(yRef.element);
        ballView.setY(xRef.element);
        paddleView.setX(velocityRef.element);
        paddleView.setY(groundY - paddleView.getHeight());
    }
}
