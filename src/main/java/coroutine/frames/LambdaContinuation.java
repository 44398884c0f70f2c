/*
 * Coroutine frame for a suspend lambda that keeps a fixed arity and renders itself as a lambda
 * when it has no completion.
 */
package coroutine.frames;

import R2.n_2;
import kotlin.jvm.internal.Intrinsics;

public abstract class LambdaContinuation extends ContextualContinuation implements kotlin.jvm.internal.FunctionBase<Object> {
    public final int arity;

    public LambdaContinuation(int arity, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    @Override // kotlin.jvm.internal.FunctionBase
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        // Only a frame with no completion is rendered through n_2.a.renderLambdaToString; a frame
        // with a completion uses the inherited text.
        if (getCompletion() != null) {
            return super.toString();
        }
        n_2.a.getClass();
        String rendered = n_2.a.renderLambdaToString(this);
        Intrinsics.checkNotNullExpressionValue(rendered, "renderLambdaToString(...)");
        return rendered;
    }
}
