// Stands in for kotlinx emitAllImpl (private): sends each element of a channel to a collector, cancelling the channel at the end when asked.
package coroutines;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ReceiveChannel;

public final class SharedFlowOps {
    private SharedFlowOps() {}

    public static Object collect(SuspendFunction collector, ReceiveChannel channel, boolean consume, Continuation continuation) {
        SuspendCallContinuation frame;
        if (continuation instanceof SuspendCallContinuation && (((SuspendCallContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendCallContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendCallContinuation(continuation);
        }
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = frame.label;
        if (label == 0) {
            ResultKt.throwOnFailure(frame.result);
            frame.collector = collector;
            frame.source = channel;
            frame.flag = consume;
            // Unlike kotlinx emitAllImpl, which first calls ensureActive(), this starts iterating
            // without checking whether the caller's coroutine is already cancelled.
            frame.cursor = channel.iterator();
        } else if (label != 1 && label != 2) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        try {
            Object hasNext = null;
            if (label != 0) {
                ResultKt.throwOnFailure(frame.result);
                if (label == 1) {
                    hasNext = frame.result;
                }
            }
            while (true) {
                if (hasNext == null) {
                    frame.label = 1;
                    hasNext = frame.cursor.hasNext(frame);
                    if (hasNext == suspended) {
                        return suspended;
                    }
                }
                if (!((Boolean) hasNext)) {
                    break;
                }
                hasNext = null;
                frame.label = 2;
                if (frame.collector.invoke(frame.cursor.next(), frame) == suspended) {
                    return suspended;
                }
            }
        } catch (Throwable e) {
            if (frame.flag) {
                ChannelsKt.cancelConsumed(frame.source, e);
            }
            throw e;
        }
        if (frame.flag) {
            ChannelsKt.cancelConsumed(frame.source, null);
        }
        return Unit.INSTANCE;
    }
}
