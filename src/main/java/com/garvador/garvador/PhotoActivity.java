/*
 * Shows a full-screen image chosen by the "image" intent extra or, for the key "tykni", builds a
 * small runner game in code. The game's state lives in Ref boxes created in onCreate and shared by
 * reference with GameLoopTask, ResetPositionsTask and the click and key listeners, so all of them
 * read and change the same values. resetAnimation returns that state to its starting values and
 * queues the position reset until after layout. updateFrame applies one press: start, restart
 * after game over, or jump. The loop task is posted to a main-looper Handler.
 */
package com.garvador.garvador;

import app.channels.ChannelClickListener;

import kotlin.jvm.internal.Ref.FloatRef;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.BooleanRef;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ui.ActionBarDelegate;
import i.HostActivity;

import app.iptv.GameKeyListener;
import app.iptv.GameLoopTask;
import app.iptv.ResetPositionsTask;
import app.iptv.RestartClickListener;

public final class PhotoActivity extends HostActivity {

    /** Read by the menu, the game and the link listener before they use this screen. */
    public static final int DEFAULT_ID = 0, INIT_FLAG = 0;

    /**
     * The first press after a reset sets started and hides the prompt (visibility 8 is GONE). It
     * then falls through, so that same press also jumps if the player is on the ground. When
     * gameOver is set, the press resets the game instead, which clears started and shows the
     * prompt again. Clearing onGround on a jump makes later presses do nothing until onGround is
     * set again.
     */
    public static final void updateFrame(float density, int width, int height, BooleanRef started, BooleanRef gameOver, BooleanRef onGround, FloatRef velocityY, FloatRef speed, FloatRef groundY, FloatRef playerY, FloatRef obstacleX, FloatRef nextGap, FloatRef maxGap, FloatRef minGap, IntRef score, IntRef ticks, View ground, FrameLayout frameLayout, ImageView obstacle, ImageView player, TextView prompt, TextView scoreText) {
        if (!started.element) {
            started.element = true;
            prompt.setVisibility(8);
        }
        if (gameOver.element) {
            resetAnimation(density, width, height, started, gameOver, onGround, speed, groundY, playerY, velocityY, obstacleX, nextGap, maxGap, minGap, score, ticks, ground, frameLayout, obstacle, player, scoreText, prompt);
        } else if (onGround.element) {
            // Jump
            velocityY.element = (-22.5f) * density;
            onGround.element = false;
        }
    }

    /**
     * Puts the game into its waiting state: not started, not over, score and tick count zero, and
     * speed back to 7.1, the same start value onCreate uses. The obstacle is resized to the given
     * width and height, the score text reads "0" and the prompt is made visible (0 is VISIBLE).
     * Vertical state, positions and the gap values are not set here; they are passed to the posted
     * ResetPositionsTask.
     */
    public static final void resetAnimation(float density, int width, int height, BooleanRef started, BooleanRef gameOver, BooleanRef onGround, FloatRef speed, FloatRef groundY, FloatRef playerY, FloatRef velocityY, FloatRef obstacleX, FloatRef nextGap, FloatRef maxGap, FloatRef minGap, IntRef score, IntRef ticks, View ground, FrameLayout frameLayout, ImageView obstacle, ImageView player, TextView scoreText, TextView prompt) {
        started.element = false;
        gameOver.element = false;
        score.element = 0;
        ticks.element = 0;
        speed.element = 7.1f;
        obstacle.getLayoutParams().width = width;
        obstacle.getLayoutParams().height = height;
        obstacle.requestLayout();
        scoreText.setText("0");
        prompt.setText("Нажми OK чтобы начать");
        prompt.setVisibility(0);
        // Positions depend on the laid out sizes, so they are set after the next layout pass
        frameLayout.post(new ResetPositionsTask(ground, frameLayout, groundY, density, playerY, player, velocityY, onGround, obstacleX, nextGap, maxGap, minGap, obstacle));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Stays 0 for any key not handled below, which makes the activity finish once the image
        // layout is set.
        int imageResId = 0;
        super.onCreate(savedInstanceState);
        // Hide the action bar
        ActionBarDelegate actionBar = getActionBarImpl();
        if (actionBar != null && !actionBar.hiddenByApp) {
            actionBar.hiddenByApp = true;
            actionBar.T(false);
        }
        Intent intent = getIntent();
        // A missing intent or extra leaves this null, and the activity finishes at the end of
        // onCreate without showing anything.
        String stringExtra = intent != null ? intent.getStringExtra("image") : null;
        if (stringExtra != null) {
            switch (stringExtra) {
                case "revolyo":
                    imageResId = R.drawable.yandex;
                    break;
                case "tykni":
                    // Sizes below are dp values times density. With density 2.0 the header padding
                    // is 24 px, the player is 290 px square, the obstacle is 244 by 276 px and the
                    // ground is 6 px tall.
                    float density = getResources().getDisplayMetrics().density;
                    FrameLayout frameLayout = new FrameLayout(this);
                    frameLayout.setBackgroundColor(-16045546);
                    // The layout must hold focus for its OnKeyListener to receive key events.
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
                    // Hint and score both sit at the top centre; the 26 dp top margin puts the
                    // score below the hint.
                    FrameLayout header = new FrameLayout(this);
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
                    // FrameLayout draws later children on top, so this order stacks the header,
                    // ground, player and obstacle, with the full-screen prompt above everything.
                    frameLayout.addView(header, new FrameLayout.LayoutParams(-1, -1));
                    FrameLayout.LayoutParams groundParams = new FrameLayout.LayoutParams(-1, (int) (3 * density));
                    groundParams.gravity = 80;
                    frameLayout.addView(ground, groundParams);
                    int playerSize = (int) (145 * density);
                    frameLayout.addView(player, new FrameLayout.LayoutParams(playerSize, playerSize));
                    int obstacleWidth = (int) (122 * density);
                    int obstacleHeight = (int) (138 * density);
                    frameLayout.addView(obstacle, new FrameLayout.LayoutParams(obstacleWidth, obstacleHeight));
                    frameLayout.addView(prompt, new FrameLayout.LayoutParams(-1, -1));
                    setContentView(frameLayout);
                    // Shared state boxes. The values set here are the starting ones (speed 7.1,
                    // onGround true, gap 210 to 360); every other box starts at zero or false.
                    BooleanRef started = new BooleanRef();
                    BooleanRef gameOver = new BooleanRef();
                    IntRef score = new IntRef();
                    IntRef ticks = new IntRef();
                    FloatRef speed = new FloatRef();
                    speed.element = 7.1f;
                    FloatRef playerY = new FloatRef();
                    FloatRef velocityY = new FloatRef();
                    BooleanRef onGround = new BooleanRef();
                    onGround.element = true;
                    FloatRef groundY = new FloatRef();
                    FloatRef obstacleX = new FloatRef();
                    FloatRef minGap = new FloatRef();
                    minGap.element = 210.0f;
                    FloatRef maxGap = new FloatRef();
                    maxGap.element = 360.0f;
                    FloatRef nextGap = new FloatRef();
                    // The loop task is posted to this main-looper handler, so it runs on the UI
                    // thread that owns these views.
                    Handler handler = new Handler(Looper.getMainLooper());
                    GameLoopTask gameLoopTask = new GameLoopTask(this, started, gameOver, ground, frameLayout, velocityY, density, playerY, player, onGround, obstacleX, obstacle, ticks, nextGap, maxGap, minGap, obstacleWidth, obstacleHeight, score, scoreText, prompt, handler, speed);
                    // The reset runs before the loop is posted, so the shared state and the prompt
                    // are already in their starting form when the loop is scheduled.
                    resetAnimation(density, obstacleWidth, obstacleHeight, started, gameOver, onGround, speed, groundY, playerY, velocityY, obstacleX, nextGap, maxGap, minGap, score, ticks, ground, frameLayout, obstacle, player, scoreText, prompt);
                    handler.post(gameLoopTask);
                    frameLayout.setOnClickListener(new RestartClickListener(density, obstacleWidth, obstacleHeight, started, gameOver, onGround, velocityY, speed, groundY, playerY, obstacleX, nextGap, maxGap, minGap, score, ticks, ground, frameLayout, obstacle, player, prompt, scoreText));
                    frameLayout.setOnKeyListener(new GameKeyListener(this, started, prompt, gameOver, onGround, velocityY, density, score, ticks, speed, obstacle, obstacleWidth, obstacleHeight, scoreText, frameLayout, ground, groundY, playerY, player, obstacleX, nextGap, maxGap, minGap));
                    // Returning here skips the image layout below, which would otherwise replace
                    // the game view.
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
            // The layout is set before the zero check, so an unknown key still inflates it and
            // then finishes.
            setContentView(R.layout.activity_photo);
            ImageView imageView = (ImageView) findViewById(R.id.yoba_image_view);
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
