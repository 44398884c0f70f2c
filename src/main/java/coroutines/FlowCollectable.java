package coroutines;

import I2.d_2;

public interface FlowCollectable {
    /**
     * May return COROUTINE_SUSPENDED, in which case the result arrives later through continuation.
     */
    Object collect(SuspendFunction suspendFunction, d_2 continuation);
}
