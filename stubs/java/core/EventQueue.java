// Stands in for ExoPlayer's SystemHandlerWrapper (HandlerWrapper): a Handler the player posts through.
package core;

import android.os.Handler;

public final class EventQueue {
    public final Handler handler;

    public EventQueue(Handler handler) {
        this.handler = handler;
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
