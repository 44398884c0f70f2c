// Stands in for ExoPlayer's BandwidthMeter and the registry of its listeners.
package com.google.android.exoplayer2.upstream;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

public interface BandwidthMeter {
    void addEventListener(Handler eventHandler, EventListener eventListener);

    interface EventListener {
        final class EventDispatcher {
            public final CopyOnWriteArrayList<HandlerAndListener> listeners = new CopyOnWriteArrayList<>();

            public void addListener(Handler eventHandler, EventListener eventListener) {
                for (HandlerAndListener entry : listeners) {
                    if (entry.listener == eventListener) {
                        entry.released = true;
                        listeners.remove(entry);
                    }
                }
                listeners.add(new HandlerAndListener(eventHandler, eventListener));
            }

            public static final class HandlerAndListener {
                public final Handler handler;
                public final EventListener listener;
                public boolean released;

                public HandlerAndListener(Handler handler, EventListener listener) {
                    this.handler = handler;
                    this.listener = listener;
                }
            }
        }
    }
}
