// Stands in for androidx.lifecycle.Lifecycle (an activity's LifecycleRegistry): it follows the activity's lifecycle callbacks, tells its observers, and holds the lifecycleScope.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class Lifecycle {
    /** The lifecycle's coroutine scope once made. */
    public final AtomicReference<Object> internalScopeRef = new AtomicReference<>();
    private final List<LifecycleEventObserver> observers = new CopyOnWriteArrayList<>();
    private State state = State.INITIALIZED;

    public Lifecycle(Activity activity) {
        activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle state) { }
            @Override public void onActivityPostCreated(Activity a, Bundle state) { handle(State.CREATED); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityPostStarted(Activity a) { handle(State.STARTED); }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPostResumed(Activity a) { handle(State.RESUMED); }
            @Override public void onActivityPrePaused(Activity a) { handle(State.STARTED); }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityPreStopped(Activity a) { handle(State.CREATED); }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle state) { }
            @Override public void onActivityPreDestroyed(Activity a) { handle(State.DESTROYED); }
            @Override public void onActivityDestroyed(Activity a) { }
        });
    }

    /**
     * Unlike LifecycleRegistry, a new observer is not brought up to the current state here; it
     * hears only later changes.
     */
    public void addObserver(LifecycleEventObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(LifecycleEventObserver observer) {
        observers.remove(observer);
    }

    public State getCurrentState() {
        return state;
    }

    /**
     * Every call notifies the observers even when the state does not change; LifecycleRegistry
     * skips a move to the state it is already in.
     */
    private void handle(State next) {
        state = next;
        for (LifecycleEventObserver observer : observers) {
            observer.onStateChanged(this, next);
        }
    }

    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        public boolean isAtLeast(State other) {
            return compareTo(other) >= 0;
        }
    }
}
