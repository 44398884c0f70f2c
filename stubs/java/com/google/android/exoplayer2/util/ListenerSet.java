// Stands in for ExoPlayer's ListenerSet: delivers events to listeners in order, also when sent from inside a listener.
package com.google.android.exoplayer2.util;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerSet<T> {
    public interface Event<T> {
        void invoke(T listener);
    }

    private final CopyOnWriteArraySet<T> listeners = new CopyOnWriteArraySet<>();
    private final ArrayDeque<Runnable> flushingEvents = new ArrayDeque<>();
    private final ArrayDeque<Runnable> queuedEvents = new ArrayDeque<>();
    private boolean released;

    public void add(T listener) {
        if (!released) {
            listeners.add(listener);
        }
    }

    /** Queues the event for the current listeners; flushEvents delivers it. */
    public void queueEvent(int eventFlag, Event<T> event) {
        // eventFlag is ignored here; ExoPlayer's set also records each listener's flags and, after
        // each flush, calls its iteration-finished event with them.
        List<T> targets = new ArrayList<>(listeners);
        queuedEvents.add(() -> {
            for (T listener : targets) {
                if (!released && listeners.contains(listener)) {
                    event.invoke(listener);
                }
            }
        });
    }

    /** Delivers the queued events; events queued by a listener meanwhile follow those already due. */
    public void flushEvents() {
        if (queuedEvents.isEmpty()) {
            return;
        }
        boolean recursive = !flushingEvents.isEmpty();
        flushingEvents.addAll(queuedEvents);
        queuedEvents.clear();
        if (recursive) {
            return;
        }
        while (!flushingEvents.isEmpty()) {
            flushingEvents.peekFirst().run();
            flushingEvents.removeFirst();
        }
    }

    public void sendEvent(int eventFlag, Event<T> event) {
        queueEvent(eventFlag, event);
        flushEvents();
    }

    public void release() {
        listeners.clear();
        released = true;
    }
}
