// Stands in for kotlinx StateFlowImpl: a value whose collectors get it now and after each change to a different value.
package coroutines;

import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.internal.NullSurrogateKt;

public final class StateHolder {
    private volatile Object state;
    private final List<StateBox> boxes = new ArrayList<>();

    public StateHolder(Object initial) {
        this.state = initial == null ? NullSurrogateKt.NULL : initial;
    }

    public void setValue(Object value) {
        Object boxed = value == null ? NullSurrogateKt.NULL : value;
        StateBox[] waiting;
        // Every call marks all boxes itself. StateFlowImpl keeps a sequence counter, so that an
        // overlapping update leaves the marking to the call already doing it.
        synchronized (this) {
            if (Intrinsics.areEqual(state, boxed)) {
                return;
            }
            state = boxed;
            waiting = boxes.toArray(new StateBox[0]);
        }
        for (StateBox box : waiting) {
            box.makePending();
        }
    }

    /** Never returns normally: it ends only by a throw (the collector's, or cancellation). */
    public Object collect(SuspendFunction collector, ContinuationImpl continuation) {
        StateContinuation frame;
        if (continuation instanceof StateContinuation && (((StateContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (StateContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new StateContinuation(this, continuation);
        }
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = frame.label;
        if (label == 0) {
            ResultKt.throwOnFailure(frame.value);
            frame.holder = this;
            frame.collector = collector;
            frame.item = new StateBox();
            synchronized (this) {
                boxes.add(frame.item);
            }
            // Unlike StateFlowImpl.collect, no onSubscription callback runs before the first
            // value.
            frame.job = (Job) frame.getContext().get(Job.Key);
            frame.state = null;
        } else if (label != 1 && label != 2) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        try {
            if (label != 0) {
                ResultKt.throwOnFailure(frame.value);
            }
            boolean emitted = label == 1;
            while (true) {
                if (!emitted) {
                    Object newState = frame.holder.state;
                    if (frame.job != null) {
                        JobKt.ensureActive(frame.job);
                    }
                    if (frame.state == null || !frame.state.equals(newState)) {
                        frame.state = newState;
                        frame.label = 1;
                        if (frame.collector.invoke(newState == NullSurrogateKt.NULL ? null : newState, frame) == suspended) {
                            return suspended;
                        }
                    }
                }
                emitted = false;
                if (!frame.item.takePending()) {
                    frame.label = 2;
                    if (frame.item.awaitPending(frame) == suspended) {
                        return suspended;
                    }
                }
            }
        } catch (Throwable e) {
            synchronized (frame.holder) {
                frame.holder.boxes.remove(frame.item);
            }
            throw e;
        }
    }
}
