/*
 * Holds the suspended state of StateHolder.collect, including the item, job, collector and holder
 * that are in use at suspension. On resumption it stores the value, sets the top bit of label,
 * re-enters collect, and always returns COROUTINE_SUSPENDED, whatever collect returns.
 */
package coroutines;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.Job;

public final class StateContinuation extends ContinuationImpl {
    public final StateHolder owner;
    public StateBox item;
    public Job job;
    public Object state;
    public SuspendFunction collector;
    public StateHolder holder;
    public Object value;
    public int label;

    public StateContinuation(StateHolder stateHolder, ContinuationImpl continuation) {
        super(continuation);
        this.owner = stateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        this.owner.collect(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
