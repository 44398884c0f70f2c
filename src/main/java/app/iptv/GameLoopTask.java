/*
 * Runs one frame of the side-scrolling jumping game and posts itself to the handler again every 16
 * ms. Each frame applies gravity to the player image and moves the obstacle image left, faster as
 * more obstacles are passed. It respawns the obstacle past the right edge, advances the frame
 * counter shown as score, and tests shrunken hit boxes for overlap. All state lives in Ref holders
 * shared with the key, restart and reset code, so those can change it between frames. A hit sets
 * the paused flag, which freezes physics while the loop keeps polling.
 */
package app.iptv;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.garvador.PhotoActivity;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.FloatRef;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.random.Random;

public final class GameLoopTask implements Runnable {
    public final PhotoActivity activity;
    public final BooleanRef runningRef;
    public final BooleanRef pausedRef;
    public final View paddleView;
    public final FrameLayout boardLayout;
    /**
     * Vertical velocity of the player image in pixels per frame; it is zeroed on landing.
     */
    public final FloatRef yRef;
    public final float density;
    /**
     * Top Y of the player image, ballView.
     */
    public final FloatRef ballYRef;
    public final ImageView ballView;
    public final BooleanRef startedRef;
    /**
     * X of the obstacle image, ballImageView, which moves left each frame.
     */
    public final FloatRef ballXRef;
    public final ImageView ballImageView;
    /**
     * Obstacles that have left the screen; this count raises the speed and appears in the loss
     * message.
     */
    public final IntRef countRef;
    /**
     * Gap in dp used for the next respawn, redrawn between minRef and maxRef after each use.
     */
    public final FloatRef xRef;
    public final FloatRef minRef;
    public final FloatRef maxRef;
    public final int ballWidth;
    public final int ballHeight;
    /**
     * Frames simulated; the displayed score is this value divided by 8.
     */
    public final IntRef hitCountRef;
    public final TextView scoreView;
    public final TextView messageView;
    public final Handler handler;
    public final FloatRef speedRef;

    public GameLoopTask(PhotoActivity activity, BooleanRef runningRef, BooleanRef pausedRef, View paddleView, FrameLayout boardLayout, FloatRef yRef, float density, FloatRef ballYRef, ImageView ballView, BooleanRef startedRef, FloatRef ballXRef, ImageView ballImageView, IntRef countRef, FloatRef xRef, FloatRef minRef, FloatRef maxRef, int ballWidth, int ballHeight, IntRef hitCountRef, TextView scoreView, TextView messageView, Handler handler, FloatRef speedRef) {
        this.activity = activity;
        this.runningRef = runningRef;
        this.pausedRef = pausedRef;
        this.paddleView = paddleView;
        this.boardLayout = boardLayout;
        this.yRef = yRef;
        this.density = density;
        this.ballYRef = ballYRef;
        this.ballView = ballView;
        this.startedRef = startedRef;
        this.ballXRef = ballXRef;
        this.ballImageView = ballImageView;
        this.countRef = countRef;
        this.xRef = xRef;
        this.minRef = minRef;
        this.maxRef = maxRef;
        this.ballWidth = ballWidth;
        this.ballHeight = ballHeight;
        this.hitCountRef = hitCountRef;
        this.scoreView = scoreView;
        this.messageView = messageView;
        this.handler = handler;
        this.speedRef = speedRef;
    }

    @Override
    public final void run() {
        // The only exit from the loop: a finishing activity returns without reposting.
        if (this.activity.isFinishing()) {
            return;
        }
        // When the game is not running or is paused, physics is skipped but the repost at the end
        // still happens, so the loop idles every 16 ms until play resumes.
        if (this.runningRef.element) {
            BooleanRef booleanRef = this.pausedRef;
            if (!booleanRef.element) {
                float paddleHeight = this.paddleView.getLayoutParams().height;
                // The ground line is the board height minus the ground strip's declared layout
                // height.
                float groundY = this.boardLayout.getHeight() - paddleHeight;
                // Apply gravity
                float velocityY = this.yRef.element + (this.density * 0.92f);
                // With density 2 the velocity grows by 1.84 px each frame, so after 10 frames of
                // falling from rest it is 18.4 px per frame.
                this.yRef.element = velocityY;
                this.ballYRef.element = velocityY + this.ballYRef.element;
                float homePlateHeight = groundY - this.ballView.getHeight();
                // Landing clamps the player onto the ground, stops the fall and sets startedRef.
                if (this.ballYRef.element >= homePlateHeight) {
                    this.ballYRef.element = homePlateHeight;
                    this.yRef.element = 0.0f;
                    this.startedRef.element = true;
                }
                this.ballView.setY(this.ballYRef.element);
                // Speed is the base plus 0.22 per obstacle passed, capped at 12. With base 6 and
                // 10 passed it is 8.2, and the cap is reached at 28 passed.
                float speed = Math.min(12.0f, this.speedRef.element + (((float) this.countRef.element) * 0.22f));

                float nextBallX = this.ballXRef.element - (this.density * speed);
                this.ballXRef.element = nextBallX;
                // Respawn happens only once the obstacle's right edge is past x = 0.
                if (nextBallX + this.ballImageView.getWidth() < 0.0f) {
                    // Obstacle left the screen: respawn it on the right
                    IntRef passedCount = this.countRef;
                    passedCount.element = passedCount.element + 1;
                    // Uses the gap drawn at the previous respawn; the next gap is drawn just
                    // below.
                    nextBallX = ((float) this.boardLayout.getWidth()) + (this.density * this.xRef.element);
                    this.ballXRef.element = nextBallX;
                    Random random = Random.Default;
                    float nextFloat = random.nextFloat();
                    // (min - max) * r + max with r in [0, 1) gives a value in (min, max]; for min
                    // 200, max 400 and r 0.25 it is 350.
                    this.xRef.element = (this.minRef.element - this.maxRef.element) * nextFloat + this.maxRef.element;
                    float nextFloat2 = 1.0f;
                    // On average one respawn in four makes the obstacle 10% larger; the int casts
                    // truncate the scaled size.
                    if (random.nextFloat() < 0.25f) {
                        nextFloat2 = 1.1f;
                    }
                    this.ballImageView.getLayoutParams().width = (int) (this.ballWidth * nextFloat2);
                    this.ballImageView.getLayoutParams().height = (int) (this.ballHeight * nextFloat2);
                    this.ballImageView.requestLayout();
                    // The layout params height is used because getHeight still reports the old
                    // size until the requested layout pass runs.
                    this.ballImageView.setY(groundY - ((float) this.ballImageView.getLayoutParams().height));
                }
                else {
                    // The obstacle is re-aligned every frame so its bottom stays on the ground
                    // line.
                    this.ballImageView.setY(groundY - ((float) this.ballImageView.getHeight()));
                }
                this.ballImageView.setX(this.ballXRef.element);
                IntRef hitCountRef = this.hitCountRef;
                hitCountRef.element = hitCountRef.element + 1;
                // Integer division, so at about 60 frames a second the score climbs by roughly 7.5
                // per second.
                this.scoreView.setText(String.valueOf(hitCountRef.element / 8));
                // Shrunken hit boxes for the collision check
                float kittySidePadding = this.density * 30.0f;
                // The player box is inset 30 dp on each side and the obstacle box 22 dp, so only a
                // solid overlap counts as a hit.
                float paddingX = this.density * 22.0f;
                float filmCellLeft = this.ballView.getX() + kittySidePadding;
                float filmCellTop = this.ballView.getY() + kittySidePadding;
                float filmCellRight = (this.ballView.getX() + ((float) this.ballView.getWidth())) - kittySidePadding;
                float filmCellBottom = (this.ballView.getY() + ((float) this.ballView.getHeight())) - kittySidePadding;
                float pillarLeft = this.ballImageView.getX() + paddingX;
                float pillarTop = this.ballImageView.getY() + paddingX;
                float pillarRight = (this.ballImageView.getX() + ((float) this.ballImageView.getWidth())) - paddingX;
                float pillarBottom = (((float) this.ballImageView.getHeight()) + this.ballImageView.getY()) - paddingX;
                boolean filmHorizontal = filmCellLeft < pillarRight && filmCellRight > pillarLeft;
                boolean filmVertical = filmCellTop < pillarBottom && filmCellBottom > pillarTop;
                // Axis-aligned overlap test with strict comparisons, so boxes that only touch do
                // not collide.
                if (filmHorizontal && filmVertical) {
                    // booleanRef is pausedRef; setting it stops physics from the next frame on.
                    booleanRef.element = true;
                    // The message reads roughly: lost, the score, the obstacles passed, and a
                    // prompt to press OK to play again.
                    String resultText = "Проиграл! Счёт: " + this.hitCountRef.element / 8 + "\nПройдено: " + this.countRef.element + "\nНажми OK чтобы заново";
                    this.messageView.setText(resultText);
                    // 0 is View.VISIBLE.
                    this.messageView.setVisibility(0);
                }
            }
        }
        // 16 ms is about one frame at 60 Hz; the delay is added to the time the frame itself took.
        this.handler.postDelayed(this, 16L);
    }
}
