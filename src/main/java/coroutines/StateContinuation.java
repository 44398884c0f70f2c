package coroutines;

import J2.a_2;
import K2.c_2;
import Z2.T_2;

public final class StateContinuation extends c_2 {
    public final StateHolder owner;
    public StateBox item;
    public T_2 job;
    public Object state;
    public SuspendFunction collector;
    public StateHolder holder;
    public Object value;
    public int label;

    public StateContinuation(StateHolder stateHolder, c_2 continuation) {
        super(continuation);
        this.owner = stateHolder;
    }

    @Override
    public final Object f(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        this.owner.collect(null, this);
        // Always reports suspension and drops whatever collect returns, so the caller never gets a
        // direct result from this path.
        return a_2.COROUTINE_SUSPENDED;
    }
}
