package coroutines;

import K2.c_2;

public interface SuspendFunction {
    /**
     * A one-argument suspending call that may return a suspended marker instead of a result.
     */
    Object invoke(Object obj, c_2 continuation);
}
