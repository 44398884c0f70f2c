// Stands in for kotlinx DistinctFlowImpl's inner collector: passes a value on unless it equals the one before.
package blocks;

import coroutines.BinaryOperation;
import coroutines.CollectingFlow;
import coroutines.FlowContinuation;
import coroutines.SuspendFunction;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.internal.NullSurrogateKt;

public final class SuspendBlock implements SuspendFunction {
    public final CollectingFlow flow;
    public final Ref.ObjectRef previous;
    public final SuspendFunction collector;

    public SuspendBlock(CollectingFlow flow, Ref.ObjectRef previous, SuspendFunction collector) {
        this.flow = flow;
        this.previous = previous;
        this.collector = collector;
    }

    @Override
    public Object invoke(Object value, ContinuationImpl continuation) {
        FlowContinuation frame;
        if (continuation instanceof FlowContinuation && (((FlowContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (FlowContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new FlowContinuation(this, continuation);
        }
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.value);
                // Compares and stores the value itself; DistinctFlowImpl applies its keySelector
                // first and keeps the key, so with a key selector other than identity the two give
                // different results.
                if (previous.element == NullSurrogateKt.NULL || !((Boolean) BinaryOperation.INSTANCE.invoke(previous.element, value))) {
                    previous.element = value;
                    frame.label = 1;
                    if (collector.invoke(value, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED;
                    }
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(frame.value);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
