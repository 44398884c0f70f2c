/*
 * Checks that a coroutine body written by hand in the suspend-lambda shape runs on the dispatcher
 * it was started with, both the first time and after it suspends. Frame records the current thread
 * on each call of invokeSuspend, suspends once through delay, and returns 42 when resumed. async
 * makes the running copy from the template through create and dispatches it to a one-thread
 * executor, while runBlocking on the test thread waits for the result. The template and the copy
 * share one thread list, so the test reads what the running copy wrote.
 */
package coroutine.frames;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.GlobalScope;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A frame chain started on a dispatcher runs there, and resumes there after it suspends. */
@RunWith(RobolectricTestRunner.class)
public class FramesTest {
    /**
     * The arity of 2 given to super matches the two arguments of Function2: a receiver and a
     * completion.
     */
    static final class Frame extends LambdaContinuation implements Function2<Object, Object, Object> {
        final List<String> threads;
        /**
         * The resume point. It starts at 0 so the first call delays; any later call skips the
         * delay and returns 42.
         */
        int label;

        Frame(List<String> threads, Continuation completion) {
            super(2, completion);
            this.threads = threads;
        }

        @Override
        protected Object invokeSuspend(Object result) {
            // throwOnFailure rethrows if the frame is resumed with a failure, such as a
            // cancellation delivered through delay, so a failure never counts as a normal run.
            ResultKt.throwOnFailure(result);
            threads.add(Thread.currentThread().getName());
            // The post-increment tests the old value 0 and leaves 1. If delay suspends, the marker
            // goes back up and the next resume calls invokeSuspend again, which then falls through
            // to 42. If delay returned at once, this single call would return 42 and record only
            // one thread.
            if (label++ == 0 && DelayKt.delay(10, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
            return 42;
        }

        @Override
        public Continuation create(Object value, Continuation completion) {
            // Each start gets a new Frame with label 0, so the template's state is never advanced.
            // Only the thread list is shared with it.
            return new Frame(threads, completion);
        }

        @Override
        public Object invoke(Object scope, Object completion) {
            // This is the path for a call through Function2: it builds a fresh frame and runs it
            // at once with Unit as the first result.
            return ((Frame) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Test
    public void framesStartedWithAsyncRunAndResumeOnTheirDispatcher() throws Exception {
        // A single thread named "frames" makes every dispatch land on one thread whose name can be
        // checked.
        ExecutorService executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "frames"));
        // A CopyOnWriteArrayList is used because the executor thread writes the list and the test
        // thread reads it.
        List<String> threads = new CopyOnWriteArrayList<>();
        // The Frame with a null completion is only a template; async makes the Frame that actually
        // runs through create.
        Deferred<Object> result = BuildersKt.async(GlobalScope.INSTANCE, ExecutorsKt.from(executor),
                CoroutineStart.DEFAULT, new Frame(threads, null));
        // runBlocking holds the test thread until await hands back the value from the executor.
        Object value = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> result.await((Continuation<Object>) c));
        assertEquals(42, value);
        executor.shutdown();
        // There are two entries: the first run, and the resume after delay. Both must be on the
        // executor's thread.
        assertEquals(List.of("frames", "frames"), threads);
        // The expected text is the Function2 type in Frame's implements clause, without its
        // package.
        assertEquals("Function2<java.lang.Object, java.lang.Object, java.lang.Object>", new Frame(threads, null).toString());
    }
}
