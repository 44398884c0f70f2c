package coroutines;

/** Two-argument function that tells whether both values are equal. */
public final class BinaryOperation extends R2.h_2 implements Q2.p_2 {
    /**
     * One shared instance whose arity of 2 matches the two arguments of d.
     */
    public static final BinaryOperation INSTANCE = new BinaryOperation(2);

    public BinaryOperation(int arity) {
        super(arity);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return R2.g_2.a(obj, obj2);
    }
}
