package coroutines;

import K2.c_2;
import b3.r_2;

public final class BranchContinuation extends c_2 {
    public final BranchSource branch;
    public int label;
    public Object resultValue;
    public r_2 result;

    public BranchContinuation(BranchSource branchSource, c_2 continuation) {
        super(continuation);
        this.branch = branchSource;
    }

    @Override
    public final Object f(Object obj) {
        this.resultValue = obj;
        // Sets the sign bit of label to mark a resumption, then re-enters resume with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.branch.resume(null, this);
    }
}
