// Stands in for ExoPlayer's BandwidthMeter and the registry of its listeners.
package com.google.android.exoplayer2.upstream;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

import http.ListenerHolder;

public interface BandwidthMeter {
    void addEventListener(Handler eventHandler, EventListener eventListener);

    interface EventListener {
        final class EventDispatcher {
            public final CopyOnWriteArrayList<ListenerHolder> listeners = new CopyOnWriteArrayList<>();

            public void addListener(Handler eventHandler, EventListener eventListener) {
                // Null handler or listener is accepted here; ExoPlayer's dispatcher rejects them
                // up front.
                for (ListenerHolder entry : listeners) {
                    if (entry.listener == eventListener) {
                        entry.released = true;
                        listeners.remove(entry);
                    }
                }
                listeners.add(new ListenerHolder(eventHandler, eventListener));
            }
        }
    }
}
