package coroutine.frames;

import I2.i_2;

public abstract class ContextualContinuation extends ContinuationBase {
    public transient I2.d_2 intercepted;
    public final i_2 context;

    public ContextualContinuation(I2.d_2 completion) {
        super(completion);
        this.context = completion != null ? completion.i() : null;
    }

    @Override // coroutine.frames.ContinuationBase
    public final void releaseIntercepted() {
        I2.d_2 current = this.intercepted;
        if (current != null && current != this) {
            i_2 context = this.context;
            R2.g_2.b(context);
            I2.g_2 interceptor = context.n(I2.e_2.m);
            R2.g_2.b(interceptor);
            ((I2.f) interceptor).getClass();
            e3.h_2 dispatched = (e3.h_2) current;
            // Busy-wait while the state field still holds the e3.a_2.d marker
            do {
            } while (e3.h_2.t.get(dispatched) == e3.a_2.d);
            Object state = e3.h_2.t.get(dispatched);
            Z2.f cancellable = state instanceof Z2.f ? (Z2.f) state : null;
            if (cancellable != null) {
                cancellable.o();
            }
        }
        this.intercepted = ReleasedContinuation.INSTANCE;
    }

    @Override // I2.d_2
    public final i_2 i() {
        i_2 context = this.context;
        R2.g_2.b(context);
        return context;
    }
}
