// Stands in for ExoPlayer's player event lambdas; kind 4 reports that releasing the player timed out.
package events;

import com.google.android.exoplayer2.util.ListenerSet;

import java.util.concurrent.TimeoutException;

import Q0.C0_2;
import playback.PlaybackError;

public final class EventAction implements ListenerSet.Event<C0_2> {
    public final int kind;

    public EventAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(C0_2 listener) {
        // Other kinds do nothing. ExoPlayer's release-timeout error wraps an ExoTimeoutException
        // instead.
        if (kind == 4) {
            listener.f(new PlaybackError("Player release timed out.", new TimeoutException(),
                    PlaybackError.ERROR_CODE_TIMEOUT));
        }
    }
}
