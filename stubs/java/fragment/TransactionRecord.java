// Stands in for androidx.fragment.app.BackStackRecord: a fragment transaction (add/remove ops).
package fragment;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class TransactionRecord {
    static final int OP_ADD = 1;
    static final int OP_REMOVE = 3;

    public final FragmentManagerRef manager;
    public boolean reorderingAllowed;
    final ArrayList<Object[]> ops = new ArrayList<>();
    boolean committed;

    public TransactionRecord(FragmentManagerRef manager) {
        this.manager = manager;
    }

    public void addOperation(int containerViewId, Fragment fragment, String tag, int opcmd) {
        ops.add(new Object[]{opcmd, fragment, tag});
    }

    public int commit(boolean allowStateLoss) {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        // allowStateLoss is ignored. FragmentManager throws on a commit after state is saved
        // unless it is true.
        manager.enqueueAction(this);
        return -1;
    }

    void executeOps() {
        for (Object[] op : ops) {
            Fragment fragment = (Fragment) op[1];
            if ((Integer) op[0] == OP_ADD) {
                manager.addFragment(fragment, (String) op[2]);
            } else if ((Integer) op[0] == OP_REMOVE) {
                manager.removeFragment(fragment);
            }
        }
    }
}
