// Stands in for androidx.fragment.app.FragmentHostCallback: the activity and its fragment manager.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class FragmentHostCallback {
    public final Activity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final FragmentManager fragmentManager = new FragmentManager(this);

    public FragmentHostCallback(Activity activity) {
        this.activity = activity;
    }
}
