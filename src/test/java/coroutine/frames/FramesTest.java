package coroutine.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;

public class FramesTest {
    static final class Doubling extends LambdaContinuation implements Function2<Object, Object, Object> {
        Doubling(Continuation completion) {
            super(2, completion);
        }

        @Override
        protected Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            return (Integer) result * 2;
        }

        @Override
        public Object invoke(Object value, Object completion) {
            return new Doubling((Continuation) completion).invokeSuspend(value);
        }
    }

    @Test
    public void resumeRunsTheFrameReleasesItsDispatchedContinuationAndResumesTheCompletion() {
        CoroutineDispatcher dispatcher = Dispatchers.getUnconfined();
        List<Object> results = new ArrayList<>();
        Continuation<Object> completion = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return dispatcher;
            }

            @Override
            public void resumeWith(Object result) {
                results.add(result);
            }
        };
        Doubling frame = new Doubling(completion);
        frame.intercepted = dispatcher.interceptContinuation(frame);

        frame.resumeWith(21);

        assertEquals(List.of(42), results);
        assertSame(CompletedContinuation.INSTANCE, frame.intercepted);
        assertSame(dispatcher, frame.getContext());
        assertEquals(2, frame.getArity());
        assertTrue(frame.toString().startsWith("Continuation at "));
        assertEquals("Function2<java.lang.Object, java.lang.Object, java.lang.Object>", new Doubling(null).toString());
    }
}
