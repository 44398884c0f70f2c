/*
 * Holds the suspended state of SharedFlowOps.collect while it reads a ReceiveChannel through a
 * ChannelIterator. On resumption it stores the value, sets the top bit of label, and calls collect
 * with null, null and false, passing itself.
 */
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.channels.ReceiveChannel;

public final class SuspendCallContinuation extends ContinuationImpl {
    public SuspendFunction collector;
    public ReceiveChannel source;
    public ChannelIterator cursor;
    public boolean flag;
    public Object result;
    public int label;

    public SuspendCallContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SharedFlowOps.collect(null, null, false, this);
    }
}
