// Stands in for kotlinx StateFlowSlot: one collector's pending flag, or the collector waiting for the next change.
package coroutines;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class StateBox {
    private static final Object NONE = new Object();
    private static final Object PENDING = new Object();
    /**
     * Starts as NONE and has no free state. In kotlinx, a freed StateFlowSlot holds null, and
     * makePending then does nothing.
     */
    private final AtomicReference<Object> state = new AtomicReference<>(NONE);

    public void makePending() {
        while (true) {
            Object current = state.get();
            if (current == PENDING) {
                return;
            }
            if (current == NONE) {
                if (state.compareAndSet(current, PENDING)) {
                    return;
                }
            } else if (state.compareAndSet(current, NONE)) {
                ((CancellableContinuationImpl) current).resumeWith(Unit.INSTANCE);
                return;
            }
        }
    }

    public boolean takePending() {
        return state.getAndSet(NONE) == PENDING;
    }

    /** Suspends until makePending; cancelling the waiting job ends the wait. */
    public Object awaitPending(Continuation continuation) {
        CancellableContinuationImpl waiter = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        waiter.initCancellability();
        if (!state.compareAndSet(NONE, waiter)) {
            waiter.resumeWith(Unit.INSTANCE);
        }
        return waiter.getResult();
    }
}
