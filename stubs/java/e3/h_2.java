// Stands in for the private field updater of kotlinx DispatchedContinuation's reusable continuation (no public form).
package e3;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlinx.coroutines.internal.DispatchedContinuation;

public final class h_2 {
    /** The library's own updater, read once from its private static field. */
    public static final AtomicReferenceFieldUpdater t = updater();

    private static AtomicReferenceFieldUpdater updater() {
        try {
            Field field = DispatchedContinuation.class.getDeclaredField("_reusableCancellableContinuation$volatile$FU");
            field.setAccessible(true);
            return (AtomicReferenceFieldUpdater) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
