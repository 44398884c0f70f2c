// Stands in for androidx.fragment.app.FragmentActivity: an Activity that hosts fragments.
package androidx.fragment.app;

import android.app.Activity;

import fragment.ActivityRef;

import androidx.lifecycle.Lifecycle;

/**
 * Extends Activity directly; AndroidX's version extends ComponentActivity.
 */
public class FragmentActivity extends Activity {
    public final FragmentController fragments = new FragmentController(new ActivityRef(this));
    /** The activity's lifecycle (getLifecycle()). */
    public final Lifecycle mLifecycleRegistry = new Lifecycle(this);
}
