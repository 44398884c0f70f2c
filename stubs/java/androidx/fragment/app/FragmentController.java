// Stands in for androidx.fragment.app.FragmentController: holds the activity's fragment host.
package androidx.fragment.app;

public class FragmentController {
    public final FragmentHostCallback host;

    public FragmentController(FragmentHostCallback host) {
        this.host = host;
    }
}
