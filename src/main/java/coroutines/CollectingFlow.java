/*
 * Adapts a FlowSource into a FlowCollectable. collect wraps the given SuspendFunction in a
 * SuspendBlock that shares a holder with this object, then collects the source through that block.
 */
package coroutines;

import blocks.SuspendBlock;
import sources.FlowSource;

public final class CollectingFlow implements FlowCollectable {
    public final FlowSource source;

    public CollectingFlow(FlowSource source) {
        this.source = source;
    }

    @Override // coroutines.FlowCollectable
    public final Object collect(SuspendFunction suspendFunction, kotlin.coroutines.Continuation continuation) {
        kotlin.jvm.internal.Ref.ObjectRef objectRef = new kotlin.jvm.internal.Ref.ObjectRef();
        // The holder starts at the NULL surrogate, a marker that is distinct from a real null
        // value.
        objectRef.element = kotlinx.coroutines.flow.internal.NullSurrogateKt.NULL;
        SuspendBlock collector = new SuspendBlock(this, objectRef, suspendFunction);
        Object collect = this.source.collect(collector, continuation);
        // A suspended marker passes through unchanged. Any other result of the source collect is
        // replaced by Unit.
        return collect == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collect : kotlin.Unit.INSTANCE;
    }
}
