package coroutines;

import K2.c_2;

import blocks.SuspendBlock;

public final class FlowContinuation extends c_2 {
    public final SuspendBlock flow;
    public int label;
    public Object value;

    public FlowContinuation(SuspendBlock flowBlock, c_2 continuation) {
        super(continuation);
        this.flow = flowBlock;
    }

    @Override
    public final Object f(Object obj) {
        this.value = obj;
        // Flags the resumption in the sign bit of label and re-enters invoke with a null argument.
        this.label |= Integer.MIN_VALUE;
        return this.flow.invoke(null, this);
    }
}
