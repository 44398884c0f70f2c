// Stands in for androidx.fragment.app.FragmentManager: runs committed transactions on the main loop.
package fragment;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class FragmentManagerRef {
    public final ActivityRef host;
    public final ArrayList<Fragment> added = new ArrayList<>();

    public FragmentManagerRef(ActivityRef host) {
        this.host = host;
    }

    void enqueueAction(TransactionRecord record) {
        host.handler.post(() -> record.executeOps());
    }

    void addFragment(Fragment fragment, String tag) {
        fragment.tag = tag;
        fragment.host = host;
        added.add(fragment);
        // Starts it at once, whereas FragmentManager follows the host's lifecycle state.
        fragment.onStart();
    }

    void removeFragment(Fragment fragment) {
        added.remove(fragment);
    }
}
