// Stands in for androidx.fragment.app.Fragment: a piece of UI attached to an activity's host.
package androidx.fragment.app;

import android.app.Activity;

import fragment.ActivityRef;
import android.content.Context;
import android.content.Intent;

public class Fragment {
    public ActivityRef host;
    public String tag;

    /**
     * Empty here; AndroidX sets a flag that super.onStart() was called.
     */
    public void onStart() {
    }

    public final Activity requireActivity() {
        Activity activity = host == null ? null : host.activity;
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }
}
