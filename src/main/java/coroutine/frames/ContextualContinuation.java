/*
 * Base coroutine frame that takes its context from the completion when it is built and caches an
 * intercepted continuation. On release, it waits for that continuation's state to leave the
 * reusable-claimed marker, detaches any cancellable child, and then marks the frame as completed.
 */
package coroutine.frames;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public abstract class ContextualContinuation extends ContinuationImpl {
    /**
     * Stays null until set elsewhere; after a release it holds CompletedContinuation.INSTANCE.
     */
    public transient Continuation intercepted;
    public final CoroutineContext context;

    public ContextualContinuation(Continuation completion) {
        super(completion);
        // A null completion leaves the context null, and getContext then fails at its null check.
        this.context = completion != null ? completion.getContext() : null;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final void releaseIntercepted() {
        // Releases what kotlinx intercepted on this frame's dispatcher.
        super.releaseIntercepted();
        Continuation current = this.intercepted;
        // Skipped when nothing was intercepted or when the frame is its own intercepted
        // continuation.
        if (current != null && current != this) {
            CoroutineContext context = this.context;
            Intrinsics.checkNotNull(context);
            CoroutineContext.Element interceptor = context.get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(interceptor);
            ((ContinuationInterceptor) interceptor).getClass();
            DispatchedContinuation dispatched = (DispatchedContinuation) current;
            // Busy-wait while the state field still holds the e3.a_2.d marker
            do {
            } while (e3.h_2.t.get(dispatched) == DispatchedContinuationKt.REUSABLE_CLAIMED);
            // The state is read again after the wait, because the claimed marker itself is not a
            // continuation to detach.
            Object state = e3.h_2.t.get(dispatched);
            CancellableContinuationImpl cancellable = state instanceof CancellableContinuationImpl ? (CancellableContinuationImpl) state : null;
            if (cancellable != null) {
                cancellable.detachChild$kotlinx_coroutines_core();
            }
        }
        this.intercepted = CompletedContinuation.INSTANCE;
    }

    @Override // kotlin.coroutines.Continuation
    public final CoroutineContext getContext() {
        CoroutineContext context = this.context;
        Intrinsics.checkNotNull(context);
        return context;
    }
}
