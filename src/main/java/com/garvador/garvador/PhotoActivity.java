package com.garvador.garvador;

import app.channels.ChannelClickListener;

import R2.k_2;
import R2.l_2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import i.J;
import i.j;

import app.iptv.GameKeyListener;
import app.iptv.GameLoopTask;
import app.iptv.ResetPositionsTask;
import app.iptv.RestartClickListener;

/**
 * Shows the image picked by the image extra, or builds a runner game for tykni. A missing or
 * unknown extra finishes the activity.
 */
public final class PhotoActivity extends j {

    /**
     * Handles one jump input. The first input hides the prompt, and after game over the input
     * resets the game instead of jumping.
     */
    public static final void updateFrame(float density, int width, int height, R2.j started, R2.j gameOver, R2.j onGround, k_2 velocityY, k_2 speed, k_2 groundY, k_2 playerY, k_2 obstacleX, k_2 nextGap, k_2 maxGap, k_2 minGap, l_2 score, l_2 ticks, View ground, FrameLayout frameLayout, ImageView obstacle, ImageView player, TextView prompt, TextView scoreText) {
        if (!started.m) {
            started.m = true;
            prompt.setVisibility(8);
        }
        if (gameOver.m) {
            // The reset clears started again, so this input does not jump and the next one
            // restarts play.
            resetAnimation(density, width, height, started, gameOver, onGround, speed, groundY, playerY, velocityY, obstacleX, nextGap, maxGap, minGap, score, ticks, ground, frameLayout, obstacle, player, scoreText, prompt);
        } else if (onGround.m) {
            // Jump
            velocityY.m = (-22.5f) * density;
            // Cleared so that a second input while in the air gives no extra jump.
            onGround.m = false;
        }
    }

    /**
     * width and height are the obstacle size. Restores the score, speed, prompt and the obstacle's
     * layout size.
     */
    public static final void resetAnimation(float density, int width, int height, R2.j started, R2.j gameOver, R2.j onGround, k_2 speed, k_2 groundY, k_2 playerY, k_2 velocityY, k_2 obstacleX, k_2 nextGap, k_2 maxGap, k_2 minGap, l_2 score, l_2 ticks, View ground, FrameLayout frameLayout, ImageView obstacle, ImageView player, TextView scoreText, TextView prompt) {
        started.m = false;
        gameOver.m = false;
        score.m = 0;
        ticks.m = 0;
        speed.m = 7.1f;
        obstacle.getLayoutParams().width = width;
        obstacle.getLayoutParams().height = height;
        obstacle.requestLayout();
        scoreText.setText("0");
        prompt.setText("Нажми OK чтобы начать");
        // 0 is VISIBLE. updateFrame hides the prompt again with GONE on the next input.
        prompt.setVisibility(0);
        // Positions depend on the laid out sizes, so they are set after the next layout pass
        frameLayout.post(new ResetPositionsTask(ground, frameLayout, groundY, density, playerY, player, velocityY, onGround, obstacleX, nextGap, maxGap, minGap, obstacle));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int imageResId = 0;
        super.onCreate(savedInstanceState);
        // Hide the action bar
        J actionBar = k();
        if (actionBar != null && !actionBar.u) {
            actionBar.u = true;
            actionBar.T(false);
        }
        Intent intent = getIntent();
        String stringExtra = intent != null ? intent.getStringExtra("image") : null;
        // Required, because switching on a null string would throw.
        if (stringExtra != null) {
            switch (stringExtra) {
                case "revolyo":
                    imageResId = R.drawable.yandex;
                    break;
                case "tykni":
                    float density = getResources().getDisplayMetrics().density;
                    FrameLayout frameLayout = new FrameLayout(this);
                    frameLayout.setBackgroundColor(-16045546);
                    // Focusable so key events reach the key listener set below.
                    frameLayout.setFocusable(true);
                    frameLayout.setFocusableInTouchMode(true);
                    frameLayout.requestFocus();
                    TextView hint = new TextView(this);
                    hint.setText("RUNNER: OK/SPACE/↑ прыгать • BACK выйти");
                    hint.setTextColor(-1441815);
                    hint.setTextSize(14.0f);
                    hint.setGravity(17);
                    TextView scoreText = new TextView(this);
                    scoreText.setText("0");
                    scoreText.setTextColor(-15095506);
                    scoreText.setTextSize(18.0f);
                    scoreText.setGravity(17);
                    TextView prompt = new TextView(this);
                    prompt.setText("Нажми OK чтобы начать");
                    prompt.setTextColor(-1441815);
                    prompt.setTextSize(20.0f);
                    prompt.setGravity(17);
                    FrameLayout header = new FrameLayout(this);
                    // 12 dp in pixels, e.g. a density of 2.0 gives 24 px.
                    int padding = (int) (12 * density);
                    header.setPadding(padding, padding, padding, padding);
                    FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(-1, -2);
                    hintParams.gravity = 49;
                    header.addView(hint, hintParams);
                    FrameLayout.LayoutParams scoreParams = new FrameLayout.LayoutParams(-1, -2);
                    scoreParams.gravity = 49;
                    scoreParams.topMargin = (int) (26 * density);
                    header.addView(scoreText, scoreParams);
                    View ground = new View(this);
                    ground.setBackgroundColor(-13669571);
                    ImageView player = new ImageView(this);
                    player.setImageResource(R.drawable.ram);
                    ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
                    player.setScaleType(scaleType);
                    ImageView obstacle = new ImageView(this);
                    obstacle.setImageResource(R.drawable.roboters);
                    obstacle.setScaleType(scaleType);
                    frameLayout.addView(header, new FrameLayout.LayoutParams(-1, -1));
                    FrameLayout.LayoutParams groundParams = new FrameLayout.LayoutParams(-1, (int) (3 * density));
                    // 80 is BOTTOM, so the ground is a 3 dp line along the bottom edge.
                    groundParams.gravity = 80;
                    frameLayout.addView(ground, groundParams);
                    int playerSize = (int) (145 * density);
                    frameLayout.addView(player, new FrameLayout.LayoutParams(playerSize, playerSize));
                    // Obstacle size in pixels, e.g. a density of 3.0 gives 366 by 414 px. Resets
                    // restore this same size.
                    int obstacleWidth = (int) (122 * density);
                    int obstacleHeight = (int) (138 * density);
                    frameLayout.addView(obstacle, new FrameLayout.LayoutParams(obstacleWidth, obstacleHeight));
                    // Added last, so the full-screen prompt draws above the other views.
                    frameLayout.addView(prompt, new FrameLayout.LayoutParams(-1, -1));
                    setContentView(frameLayout);
                    // Mutable boxes shared by the loop task and both listeners, so all of them see
                    // the same game state.
                    R2.j started = new R2.j();
                    R2.j gameOver = new R2.j();
                    l_2 score = new l_2();
                    l_2 ticks = new l_2();
                    k_2 speed = new k_2();
                    speed.m = 7.1f;
                    k_2 playerY = new k_2();
                    k_2 velocityY = new k_2();
                    R2.j onGround = new R2.j();
                    onGround.m = true;
                    k_2 groundY = new k_2();
                    k_2 obstacleX = new k_2();
                    k_2 minGap = new k_2();
                    minGap.m = 210.0f;
                    k_2 maxGap = new k_2();
                    maxGap.m = 360.0f;
                    k_2 nextGap = new k_2();
                    // Runs on the main looper, so the loop task may update views directly.
                    Handler handler = new Handler(Looper.getMainLooper());
                    GameLoopTask gameLoopTask = new GameLoopTask(this, started, gameOver, ground, frameLayout, velocityY, density, playerY, player, onGround, obstacleX, obstacle, ticks, nextGap, maxGap, minGap, obstacleWidth, obstacleHeight, score, scoreText, prompt, handler, speed);
                    // Runs before the loop is posted, so the first tick sees the reset counters
                    // and speed.
                    resetAnimation(density, obstacleWidth, obstacleHeight, started, gameOver, onGround, speed, groundY, playerY, velocityY, obstacleX, nextGap, maxGap, minGap, score, ticks, ground, frameLayout, obstacle, player, scoreText, prompt);
                    handler.post(gameLoopTask);
                    frameLayout.setOnClickListener(new RestartClickListener(density, obstacleWidth, obstacleHeight, started, gameOver, onGround, velocityY, speed, groundY, playerY, obstacleX, nextGap, maxGap, minGap, score, ticks, ground, frameLayout, obstacle, player, prompt, scoreText));
                    frameLayout.setOnKeyListener(new GameKeyListener(this, started, prompt, gameOver, onGround, velocityY, density, score, ticks, speed, obstacle, obstacleWidth, obstacleHeight, scoreText, frameLayout, ground, groundY, playerY, player, obstacleX, nextGap, maxGap, minGap));
                    // Returns here so the image layout below is never applied.
                    return;
                case "faq":
                    imageResId = R.drawable.yoba;
                    break;
                case "donat":
                    imageResId = R.drawable.close;
                    break;
                case "telegram":
                    imageResId = R.drawable.tesla;
                    break;
            }
            setContentView(R.layout.activity_photo);
            ImageView imageView = (ImageView) findViewById(R.id.yoba_image_view);
            // 0 means no case matched, so an unknown extra closes the screen.
            if (imageResId == 0) {
                finish();
                return;
            }
            imageView.setImageResource(imageResId);
            imageView.setOnClickListener(new ChannelClickListener(stringExtra, 1, this));
            return;
        }
        finish();
    }
}
