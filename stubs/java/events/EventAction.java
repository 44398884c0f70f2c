// Stands in for ExoPlayer's player event lambdas; kind 4 reports that releasing the player timed out.
package events;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.concurrent.TimeoutException;

public final class EventAction implements ListenerSet.Event<Player.Listener> {
    public final int kind;

    public EventAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Player.Listener listener) {
        if (kind == 4) {
            listener.f(new PlaybackException("Player release timed out.", new TimeoutException(),
                    PlaybackException.ERROR_CODE_TIMEOUT));
        }
    }
}
