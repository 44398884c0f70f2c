/*
 * A single shared, stateless two-argument function that returns Intrinsics.areEqual of its
 * arguments: two nulls are equal, and otherwise equals decides.
 */
package coroutines;

/** Two-argument function that tells whether both values are equal. */
public final class BinaryOperation extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public static final BinaryOperation INSTANCE = new BinaryOperation(2);

    public BinaryOperation(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return kotlin.jvm.internal.Intrinsics.areEqual(obj, obj2);
    }
}
