// Stands in for androidx.fragment.app.FragmentActivity: an Activity that hosts fragments.
package androidx.fragment.app;

import android.app.Activity;

import fragment.ActivityRef;

import androidx.lifecycle.u_2;

public class FragmentActivity extends Activity {
    public final FragmentController fragments = new FragmentController(new ActivityRef(this));
    /** The activity's lifecycle (getLifecycle()). */
    public final u_2 p = new u_2(this);
}
