package coroutine.frames;

import R2.n_2;
import R2.o_2;

public abstract class LambdaContinuation extends ContextualContinuation implements R2.e_2 {
    public final int arity;

    public LambdaContinuation(int arity, I2.d_2 completion) {
        super(completion);
        this.arity = arity;
    }

    @Override // R2.e_2
    public final int c() {
        return this.arity;
    }

    @Override
    public final String toString() {
        if (this.completion != null) {
            return super.toString();
        }
        n_2.a.getClass();
        String rendered = o_2.a(this);
        R2.g_2.d(rendered, "renderLambdaToString(...)");
        return rendered;
    }
}
