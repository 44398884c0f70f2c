/*
 * Covers three status types and a coroutine bridge for workers. The operation states and
 * ContentUriTrigger are checked for their string form and value equality. workResult is run on
 * workers built from a lambda, and its effect is read back from each worker's future: a result, a
 * throwable wrapped in ExecutionException, or cancellation when the calling coroutine is
 * cancelled. DONE serves as the continuation for calls expected to finish without suspending.
 */
package app.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatusTest {
    /**
     * Ignores any resumption, so it suits only calls that return without suspending or whose later
     * result is not needed.
     */
    private static final Continuation<Object> DONE = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }
    };

    /**
     * Lets each test decide what doWork returns or throws; the body receives the continuation, so
     * it can also suspend.
     */
    private static CoroutineWorker worker(Function1<Continuation<? super ListenableWorker.Result>, Object> body) {
        return new CoroutineWorker() {
            @Override
            public Object doWork(Continuation<? super ListenableWorker.Result> continuation) {
                return body.invoke(continuation);
            }
        };
    }

    @Test
    public void operationStatesNameThemselves() {
        assertEquals("SUCCESS", new SuccessStatus().toString());
        assertEquals("IN_PROGRESS", new InProgressStatus().toString());
        // A failure's message is shown in parentheses after the state name.
        assertEquals("FAILURE (disk full)", new FailureStatus(new RuntimeException("disk full")).toString());
    }

    @Test
    public void contentUriTriggersAreEqualByUriAndDescendantsFlag() {
        ContentUriTrigger trigger = new ContentUriTrigger(Uri.parse("content://media/external/images"), true);
        ContentUriTrigger same = new ContentUriTrigger(Uri.parse("content://media/external/images"), true);
        ContentUriTrigger direct = new ContentUriTrigger(Uri.parse("content://media/external/images"), false);
        assertEquals(trigger, same);
        assertEquals(trigger.hashCode(), same.hashCode());
        assertNotEquals(trigger, direct);
        // The hashes differ as well, so the descendants flag feeds the hash and not only equals.
        assertNotEquals(trigger.hashCode(), direct.hashCode());
        assertNotEquals(trigger, new ContentUriTrigger(Uri.parse("content://media/external/video"), true));
        assertNotEquals(trigger, null);
        assertNotEquals(trigger, "content://media/external/images");
    }

    @Test
    public void workResultFillsTheFutureWithTheResultOrTheThrowable() throws Exception {
        ListenableWorker.Result done = new ListenableWorker.Result() {};
        CoroutineWorker succeeding = worker(c -> done);
        // workResult returns Unit once the body finishes, and the very Result object returned ends
        // up in the future.
        assertEquals(Unit.INSTANCE, WorkResultCoroutineKt.workResult(succeeding, DONE));
        assertSame(done, succeeding.getFuture().get());

        IllegalStateException failure = new IllegalStateException("no network");
        CoroutineWorker failing = worker(c -> {
            throw failure;
        });
        WorkResultCoroutineKt.workResult(failing, DONE);
        // The body's throw does not leave workResult; the future holds it as the cause of an
        // ExecutionException.
        assertSame(failure, assertThrows(ExecutionException.class, failing.getFuture()::get).getCause());

        // The body waits until it is cancelled. The unconfined dispatcher starts it on this
        // thread, so it is already suspended when cancel is called, and cancelling the Job cancels
        // the future too.
        CoroutineWorker waiting = worker(DelayKt::awaitCancellation);
        Job job = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.DEFAULT,
                (scope, c) -> WorkResultCoroutineKt.workResult(waiting, c));
        job.cancel(null);
        assertThrows(CancellationException.class, waiting.getFuture()::get);
        assertTrue(job.isCompleted());

        // doWork called this way throws with the message Not implemented instead of running the
        // worker.
        IllegalStateException notImplemented = assertThrows(IllegalStateException.class,
                () -> DoWorkCoroutineKt.doWork(new ResultFuture(), succeeding, DONE));
        assertEquals("Not implemented", notImplemented.getMessage());
    }
}
