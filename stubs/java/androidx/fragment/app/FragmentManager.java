// Stands in for androidx.fragment.app.FragmentManager: runs committed transactions on the main loop.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentManager {
    public final FragmentHostCallback host;
    public final ArrayList<Fragment> added = new ArrayList<>();

    public FragmentManager(FragmentHostCallback host) {
        this.host = host;
    }

    void enqueueAction(BackStackRecord record) {
        host.handler.post(() -> record.executeOps());
    }

    void addFragment(Fragment fragment, String tag) {
        fragment.tag = tag;
        fragment.host = host;
        added.add(fragment);
        fragment.onStart();
    }

    void removeFragment(Fragment fragment) {
        added.remove(fragment);
    }
}
