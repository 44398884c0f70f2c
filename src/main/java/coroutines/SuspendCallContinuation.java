package coroutines;

import I2.d_2;
import K2.c_2;
import b3.b_2;
import b3.t_2;

public final class SuspendCallContinuation extends c_2 {
    public SuspendFunction collector;
    public t_2 source;
    public b_2 cursor;
    public boolean flag;
    public Object result;
    public int label;

    public SuspendCallContinuation(d_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object f(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters collect with nulls and false, relying on the state already held in this
        // continuation's fields.
        return SharedFlowOps.collect(null, null, false, this);
    }
}
