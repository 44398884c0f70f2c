// Stands in for kotlinx CallbackFlowBuilder: runs the callbackFlow block, which must end with the channel closed (awaitClose).
package coroutines;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.ProducerScope;

public final class BranchSource {
    private final Function2<ProducerScope, Continuation, Object> block;

    public BranchSource(Function2<ProducerScope, Continuation, Object> block) {
        this.block = block;
    }

    public Object resume(ProducerScope scope, ContinuationImpl continuation) {
        BranchContinuation frame;
        if (continuation instanceof BranchContinuation && (((BranchContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (BranchContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new BranchContinuation(this, continuation);
        }
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.resultValue);
                frame.result = scope;
                frame.label = 1;
                if (block.invoke(scope, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(frame.resultValue);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        if (!frame.result.isClosedForSend()) {
            throw new IllegalStateException("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n"
                    + "Otherwise, a callback/listener may leak in case of external cancellation.\n"
                    + "See callbackFlow API documentation for the details.");
        }
        return Unit.INSTANCE;
    }
}
