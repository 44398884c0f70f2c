package support;

import com.garvador.garvador.PlayerActivity;

/**
 * The player's delayed start. Kind 20 starts playback 250 ms after creation; initPlayer keeps a
 * player that onStart or onResume already built, so this never loads the channel twice.
 */
public final class StartPlaybackTask implements Runnable {
    public final Object target;
    public final int kind;

    public StartPlaybackTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 20) {
            ((PlayerActivity) target).initPlayer();
        }
    }
}
