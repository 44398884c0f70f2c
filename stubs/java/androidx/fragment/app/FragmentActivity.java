// Stands in for androidx.fragment.app.FragmentActivity: an Activity that hosts fragments.
package androidx.fragment.app;

import android.app.Activity;

import fragment.ActivityRef;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

public class FragmentActivity extends Activity implements LifecycleOwner {
    public final FragmentController fragments = new FragmentController(new ActivityRef(this));
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    {
        ReportFragment.injectIfNeededIn(this);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }
}
