/*
 * A suspend-style callback that takes one value and the caller's continuation and returns an
 * Object result.
 */
package coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface SuspendFunction {
    Object invoke(Object obj, ContinuationImpl continuation);
}
