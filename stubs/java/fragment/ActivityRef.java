// Stands in for androidx.fragment.app.FragmentHostCallback: the activity and its fragment manager.
package fragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ActivityRef {
    public final Activity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final FragmentManagerRef fragmentManager = new FragmentManagerRef(this);

    public ActivityRef(Activity activity) {
        this.activity = activity;
    }
}
