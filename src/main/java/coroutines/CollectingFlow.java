package coroutines;

import blocks.SuspendBlock;
import sources.FlowSource;

public final class CollectingFlow implements FlowCollectable {
    public final FlowSource source;

    public CollectingFlow(FlowSource source) {
        this.source = source;
    }

    @Override // coroutines.FlowCollectable
    public final Object collect(SuspendFunction suspendFunction, I2.d_2 continuation) {
        R2.m_2 objectRef = new R2.m_2();
        objectRef.m = d3.h_2.a;
        SuspendBlock collector = new SuspendBlock(this, objectRef, suspendFunction);
        Object collect = this.source.collect(collector, continuation);
        // A suspended marker passes through unchanged. Any other result of the source collect is
        // replaced by E2.h_2.a.
        return collect == J2.a_2.COROUTINE_SUSPENDED ? collect : E2.h_2.a;
    }
}
