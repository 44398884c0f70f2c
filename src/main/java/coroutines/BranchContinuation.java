/*
 * Holds the suspended state of BranchSource.resume. On resumption it stores the incoming value,
 * sets the top bit of label, and calls resume again, passing itself and null as the first
 * argument.
 */
package coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.channels.ProducerScope;

public final class BranchContinuation extends ContinuationImpl {
    public final BranchSource branch;
    public int label;
    public Object resultValue;
    public ProducerScope result;

    public BranchContinuation(BranchSource branchSource, ContinuationImpl continuation) {
        super(continuation);
        this.branch = branchSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        this.label |= Integer.MIN_VALUE;
        return this.branch.resume(null, this);
    }
}
