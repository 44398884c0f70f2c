// Stands in for androidx.lifecycle.LifecycleEventObserver: told each state its lifecycle moves to.
package androidx.lifecycle;

public interface LifecycleEventObserver {
    void onStateChanged(u_2 lifecycle, u_2.State state);
}
