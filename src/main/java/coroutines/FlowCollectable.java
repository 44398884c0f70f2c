/*
 * Contract for collecting into a SuspendFunction; CollectingFlow implements it.
 */
package coroutines;

import kotlin.coroutines.Continuation;

public interface FlowCollectable {
    Object collect(SuspendFunction suspendFunction, Continuation continuation);
}
