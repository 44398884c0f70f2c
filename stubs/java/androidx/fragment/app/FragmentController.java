// Stands in for androidx.fragment.app.FragmentController: holds the activity's fragment host.
package androidx.fragment.app;

import fragment.ActivityRef;

public class FragmentController {
    public final ActivityRef host;

    /**
     * Public here; AndroidX builds one through createController().
     */
    public FragmentController(ActivityRef host) {
        this.host = host;
    }
}
