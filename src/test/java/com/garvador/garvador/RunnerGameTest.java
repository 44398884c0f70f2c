/*
 * Drives PhotoActivity's runner game from start to finish. The activity is built from the intent
 * that LinkIntents.create gives for "tykni", and the test picks out the views by their child
 * position. It then steps the main looper one frame at a time while it sends keys and a tap. The
 * helper methods read the fields that the test fills in first, so they work only after that
 * lookup. The stages must run in this order because each starts from the state the previous one
 * left: idle, running, lost, reset, running again, and finally Back finishing the activity.
 */
package com.garvador.garvador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The runner game behind the tykni button, its frames run by the main looper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w960dp-h540dp-land")
public class RunnerGameTest {
    /**
     * These fields are filled in at the start of the test. frames, key and untilObstacleAt read
     * them, so they must not be called before that setup.
     */
    private PhotoActivity activity;
    private FrameLayout frame;
    private ImageView player;
    private ImageView obstacle;
    private TextView score;
    private TextView prompt;
    private float density;

    /** Runs n game frames: the loop reposts itself 16 ms after each run (drawing adds its own delay). */
    private void frames(int n) {
        for (int i = 0; i < n; i++) {
            // Robolectric's paused main looper runs only the tasks due within the advanced 16 ms.
            // So a frame that reposts itself later than that slips into the next call.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private boolean key(int code) {
        // The result is whether the activity consumed the key-down. No ACTION_UP is ever sent, so
        // the game has to react to the down event alone.
        return activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    /** Runs frames until the obstacle has come within the given distance (dp) of the player. */
    private void untilObstacleAt(float dp) {
        // The distance is in dp and is turned into pixels to match getX. For example, with dp 170
        // at density 2, the loop stops once the obstacle is within 340 px of the player. The
        // 2000-frame cap ends the loop even if the obstacle never arrives.
        for (int i = 0; i < 2000 && obstacle.getX() > player.getX() + dp * density; i++) {
            frames(1);
        }
    }

    @Test
    public void jumpsScoresSpeedsUpLosesRestartsAndLeaves() {
        Intent intent = android.support.v4.media.session.LinkIntents.create(RuntimeEnvironment.getApplication(), "tykni");
        // setup() takes the activity through create, start and resume, so the views are laid out
        // before they are looked up by position.
        activity = Robolectric.buildActivity(PhotoActivity.class, intent).setup().visible().get();
        density = activity.getResources().getDisplayMetrics().density;
        // The game frame is found as the focused view of the window, so the test needs the game
        // frame to hold focus after setup.
        frame = (FrameLayout) activity.findViewById(android.R.id.content).getRootView().findFocus();
        // The casts fix the child order: 0 is a container whose child 1 is the score, 2 is the
        // player, 3 is the obstacle and 4 is the prompt. Reordering the children breaks these
        // lookups.
        player = (ImageView) frame.getChildAt(2);
        obstacle = (ImageView) frame.getChildAt(3);
        prompt = (TextView) frame.getChildAt(4);
        score = (TextView) ((FrameLayout) frame.getChildAt(0)).getChildAt(1);
        // Ten idle frames before any input show that the game loop runs but moves nothing until it
        // is started.
        frames(10);
        // Nothing moves before the first input.
        assertEquals("Нажми OK чтобы начать", prompt.getText().toString());
        float ground = player.getY();
        float start = obstacle.getX();
        // The obstacle waits 120 dp past the right edge. For example, a 1920 px frame at density 2
        // gives 1920 + 240 = 2160 px.
        assertEquals(frame.getWidth() + 120 * density, start, 0.5f);
        // A is not a game key, so the activity leaves it unhandled and the obstacle stays where it
        // was.
        assertFalse(key(KeyEvent.KEYCODE_A));
        assertEquals(start, obstacle.getX(), 0f);

        // OK starts and jumps; the player rises and lands again.
        assertTrue(key(KeyEvent.KEYCODE_DPAD_CENTER));
        // The prompt disappears as soon as the first jump starts the run.
        assertEquals(View.GONE, prompt.getVisibility());
        frames(10);
        // The y axis grows downward, so being more than 100 dp above the ground means a smaller y
        // than ground minus 100 dp.
        assertTrue(player.getY() < ground - 100 * density);
        // The starting speed is 7.1 dp per frame, so 10 frames move the obstacle 71 dp. The
        // tolerance is 1 px.
        assertEquals(start - 10 * 7.1f * density, obstacle.getX(), 1f);
        frames(60);
        // A zero tolerance means the landing puts the player back on exactly the starting y.
        assertEquals(ground, player.getY(), 0f);

        // A timed jump over the obstacle, then it respawns and moves faster.
        untilObstacleAt(170);
        assertTrue(key(KeyEvent.KEYCODE_SPACE));
        float x = obstacle.getX();
        frames(1);
        // Pressing jump does not change the speed: the next frame still moves the obstacle 7.1 dp.
        assertEquals(7.1f * density, x - obstacle.getX(), 0.01f);
        // The obstacle's x only falls while it moves, so the first rise marks its respawn on the
        // right. The 200-frame cap ends the loop if that never happens.
        for (int i = 0; i < 200 && obstacle.getX() <= x; i++) {
            x = obstacle.getX();
            frames(1);
        }
        assertTrue(obstacle.getX() > frame.getWidth());
        x = obstacle.getX();
        frames(1);
        // After the first obstacle is passed, the step grows from 7.1 to 7.32 dp per frame, which
        // is 0.22 dp faster.
        assertEquals(7.32f * density, x - obstacle.getX(), 0.01f);
        assertEquals(View.GONE, prompt.getVisibility());

        // No more jumps: the obstacle hits the player and the game stops with the score.
        frames(200);
        String lost = prompt.getText().toString();
        assertEquals(View.VISIBLE, prompt.getVisibility());
        // The current score is placed into the pattern, so the message must show the same number
        // as the score view and a passed count of 1. The first argument is only the failure
        // message.
        assertTrue(lost, lost.matches("Проиграл! Счёт: " + score.getText() + "\nПройдено: 1\nНажми OK чтобы заново"));
        // The score is over 10 although only one obstacle was passed, so it grows from more than
        // passed obstacles.
        assertTrue(Integer.parseInt(score.getText().toString()) > 10);
        x = obstacle.getX();
        frames(20);
        // After a loss the loop stops moving things: 20 more frames leave the obstacle exactly in
        // place.
        assertEquals(x, obstacle.getX(), 0f);

        // The next input (a tap) resets, the one after (up) starts and jumps again.
        frame.performClick();
        // One frame lets the reset reach the views before they are checked.
        frames(1);
        assertEquals("Нажми OK чтобы начать", prompt.getText().toString());
        assertEquals("0", score.getText().toString());
        assertEquals(start, obstacle.getX(), 0.5f);
        assertEquals(ground, player.getY(), 0f);
        // DPAD_UP is also accepted as the start-and-jump key, like OK and SPACE.
        assertTrue(key(KeyEvent.KEYCODE_DPAD_UP));
        frames(10);
        assertTrue(player.getY() < ground - 100 * density);
        // The score reads 1 ten frames into the new run, so it started again from 0 rather than
        // carrying over.
        assertEquals("1", score.getText().toString());

        // Back is consumed by the activity, which finishes itself.
        assertTrue(key(KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
