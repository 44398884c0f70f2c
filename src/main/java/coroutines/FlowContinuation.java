/*
 * Holds the suspended state of SuspendBlock.invoke. On resumption it stores the incoming value,
 * sets the top bit of label, and calls invoke again with null and itself.
 */
package coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import blocks.SuspendBlock;

public final class FlowContinuation extends ContinuationImpl {
    public final SuspendBlock flow;
    public int label;
    public Object value;

    public FlowContinuation(SuspendBlock flowBlock, ContinuationImpl continuation) {
        super(continuation);
        this.flow = flowBlock;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.invoke(null, this);
    }
}
