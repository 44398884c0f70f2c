// Stands in for androidx.lifecycle.LifecycleEventObserver: told each state its lifecycle moves to.
package androidx.lifecycle;

public interface LifecycleEventObserver {
    /**
     * Gets a State here; AndroidX passes a Lifecycle.Event.
     */
    void onStateChanged(Lifecycle lifecycle, Lifecycle.State state);
}
