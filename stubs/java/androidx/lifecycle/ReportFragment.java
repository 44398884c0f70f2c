// Stands in for androidx.lifecycle.ReportFragment: feeds an activity's lifecycle callbacks to its LifecycleRegistry.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ReportFragment {
    private ReportFragment() {
    }

    public static void injectIfNeededIn(Activity activity) {
        activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private void dispatch(Activity a, Lifecycle.Event event) {
                if (a instanceof LifecycleOwner && ((LifecycleOwner) a).getLifecycle() instanceof LifecycleRegistry) {
                    ((LifecycleRegistry) ((LifecycleOwner) a).getLifecycle()).handleLifecycleEvent(event);
                }
            }

            @Override public void onActivityCreated(Activity a, Bundle state) { }
            @Override public void onActivityPostCreated(Activity a, Bundle state) { dispatch(a, Lifecycle.Event.ON_CREATE); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityPostStarted(Activity a) { dispatch(a, Lifecycle.Event.ON_START); }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPostResumed(Activity a) { dispatch(a, Lifecycle.Event.ON_RESUME); }
            @Override public void onActivityPrePaused(Activity a) { dispatch(a, Lifecycle.Event.ON_PAUSE); }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityPreStopped(Activity a) { dispatch(a, Lifecycle.Event.ON_STOP); }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle state) { }
            @Override public void onActivityPreDestroyed(Activity a) { dispatch(a, Lifecycle.Event.ON_DESTROY); }
            @Override public void onActivityDestroyed(Activity a) { }
        });
    }
}
