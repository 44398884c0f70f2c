package app.iptv;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garvador.garvador.PhotoActivity;

import internal.BooleanBox;
import internal.FloatBox;
import random.RandomHolder;

/**
 * Puts the ball and obstacle back at their start positions and re-rolls scaleRef.
 */
public final class ResetPositionsTask implements Runnable {
    public final View boardView;
    public final FrameLayout boardLayout;
    public final FloatBox yRef;
    public final float density;
    public final FloatBox xRef;
    public final ImageView ballView;
    public final FloatBox speedRef;
    public final BooleanBox runningRef;
    public final FloatBox velocityRef;
    public final FloatBox scaleRef;
    public final FloatBox minRef;
    public final FloatBox maxRef;
    public final ImageView paddleView;

    public ResetPositionsTask(View boardView, FrameLayout boardLayout, FloatBox yRef, float density, FloatBox xRef, ImageView ballView, FloatBox speedRef, BooleanBox runningRef, FloatBox velocityRef, FloatBox scaleRef, FloatBox minRef, FloatBox maxRef, ImageView paddleView) {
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
        // Reads laid-out sizes. Before layout, getHeight and getWidth return 0 and the positions
        // come out wrong.
        float grassHeight = boardView.getLayoutParams().height;
        FrameLayout frameLayout = this.boardLayout;
        float groundY = frameLayout.getHeight() - grassHeight;
        // Despite the names, yRef holds the ball's X and xRef its Y, as the setX and setY calls
        // below show. With density 2 the ball starts 48 px from the left.
        yRef.value = density * 24.0f;
        float homePlateHeight = groundY - ballView.getHeight();
        xRef.value = homePlateHeight;
        speedRef.value = 0.0f;
        runningRef.value = true;
        // Place the obstacle just beyond the right edge
        float startingX = frameLayout.getWidth() + (density * 120.0f);
        // Example: a 1080 px wide board with density 2 puts the obstacle at 1320 px.
        velocityRef.value = startingX;
        float nextFloat = RandomHolder.instance.javaRandom().nextFloat();
        // nextFloat is in [0, 1), so the result runs from maxRef at 0 toward minRef without
        // reaching it.
        scaleRef.value = (minRef.value - maxRef.value) * nextFloat + maxRef.value;
        ballView.setX(yRef.value);
        ballView.setY(xRef.value);
        paddleView.setX(velocityRef.value);
        paddleView.setY(groundY - paddleView.getHeight());
    }
}
