/*
 * Tests four coroutine building blocks of the program: CollectingFlow, SharedFlowOps.collect,
 * StateHolder and BranchSource. Each is written as Java lambdas over kotlinx.coroutines types.
 * Every test except the last runs inside runBlocking, so launched children and resumes share the
 * blocking thread's event loop and run only when the current coroutine suspends. runBlocking
 * returns only once these children finish. The last test uses produce on the Unconfined dispatcher
 * instead, so its job states can be checked at once without a loop.
 */
package coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.YieldKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.ProduceKt;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sources.FlowSource;

@RunWith(RobolectricTestRunner.class)
public class CoroutineFragmentsTest {
    /**
     * The body runs with an empty extra context. The call returns only after the body and every
     * child it launched have finished.
     */
    private static void runBlocking(Function2<CoroutineScope, Continuation<? super Object>, Object> body) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, body);
    }

    /**
     * DEFAULT start puts the child on its parent's dispatcher, so inside runBlocking it waits
     * until the parent suspends or returns.
     */
    private static Job launch(CoroutineScope scope, Function2<CoroutineScope, Continuation<? super Unit>, Object> body) {
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, body);
    }

    @Test
    public void distinctCollectDropsRepeatsAndResumesAfterASuspendedEmit() throws Exception {
        // The list flow's collector forwards each value to the given collector. The cast works
        // only while kotlinx passes a ContinuationImpl as the emit continuation.
        FlowSource upstream = (collector, cont) -> FlowKt.asFlow(Arrays.asList(1, 1, 2, 2, 1, 3, 3))
                .collect((FlowCollector<Integer>) (value, c) -> collector.invoke(value, (ContinuationImpl) c), cont);
        List<Object> seen = new ArrayList<>();
        // Yielding after each value makes every emit suspend, so the test also covers resuming
        // after an emit.
        runBlocking((scope, cont) -> new CollectingFlow(upstream).collect((value, frame) -> {
            seen.add(value);
            return YieldKt.yield(frame);
        }, cont));
        // 1,1,2,2,1,3,3 gives 1,2,1,3: only repeats in a row are dropped, and the later 1 comes
        // after a 2, so it stays.
        assertEquals(Arrays.asList(1, 2, 1, 3), seen);
    }

    @Test
    public void emitAllDrainsAChannelFilledAfterItSuspended() throws Exception {
        // A capacity of Integer.MAX_VALUE is Channel.UNLIMITED, so the sends below never suspend.
        Channel<Object> channel = ChannelKt.Channel(Integer.MAX_VALUE, BufferOverflow.SUSPEND, null);
        List<Object> seen = new ArrayList<>();
        runBlocking((scope, cont) -> {
            // This child starts only after the collect below suspends on the still-empty channel,
            // which is the case the test name describes.
            launch(scope, (s, c) -> {
                for (int i = 1; i <= 3; i++) {
                    channel.send(i, c);
                }
                // Closing the channel lets collect end; an open channel would keep runBlocking
                // waiting for good.
                channel.close(null);
                return Unit.INSTANCE;
            });
            // ArrayList.add always returns true, so the collector always answers Unit.
            return SharedFlowOps.collect((value, frame) -> seen.add(value) ? Unit.INSTANCE : null, channel, true, cont);
        });
        assertEquals(Arrays.asList(1, 2, 3), seen);
        // Closed for receive means the channel was closed and every buffered value was taken.
        assertTrue(channel.isClosedForReceive());
    }

    @Test
    public void stateCollectGetsTheValueAndEachChangeUntilCancelled() throws Exception {
        StateHolder holder = new StateHolder(0);
        List<Object> seen = new ArrayList<>();
        // A one-slot array lets the lambda store the job, since a local variable captured by a
        // lambda cannot be reassigned.
        Job[] collecting = new Job[1];
        runBlocking((scope, cont) -> {
            collecting[0] = launch(scope, (s, c) -> holder.collect((value, frame) -> {
                seen.add(value);
                if (value.equals(0)) {
                    // Value 1 is set twice, here and by the second child, yet the expected list
                    // holds it once, so setting an unchanged value delivers nothing new.
                    holder.setValue(1);
                } else if (value.equals(2)) {
                    // Cancelling the collector's own job is what ends holder.collect. Without it
                    // the collector would wait for changes forever and runBlocking would never
                    // return.
                    JobKt.cancel(frame.getContext(), null);
                }
                return Unit.INSTANCE;
            }, (ContinuationImpl) c));
            launch(scope, (s, c) -> {
                holder.setValue(1);
                holder.setValue(2);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        assertEquals(Arrays.asList(0, 1, 2), seen);
        // The job ends as cancelled, not as completed normally.
        assertTrue(collecting[0].isCancelled());
    }

    @Test
    public void branchResumesThroughItsOwnerAndRejectsABlockThatLeavesTheChannelOpen() {
        // A one-slot array lets the block hand its producer scope out to the test.
        ProducerScope[] producer = new ProducerScope[1];
        BranchSource awaiting = new BranchSource((scope, frame) -> {
            producer[0] = scope;
            // awaitClose keeps the block suspended until the channel is closed.
            return ProduceKt.awaitClose(scope, () -> Unit.INSTANCE, frame);
        });
        // Under Unconfined the block runs at once on this thread up to awaitClose, so the job is
        // already waiting here. produce's channel is cast to Job to read its state.
        Job job = (Job) produce(awaiting);
        assertFalse(job.isCompleted());
        // Closing resumes awaitClose on this thread straight away under Unconfined, so completion
        // is visible on the next line.
        producer[0].close(null);
        assertTrue(job.isCompleted());
        assertFalse(job.isCancelled());

        // This block returns without awaitClose and so leaves the channel open; the expected
        // outcome is a cancelled job.
        Job leaking = (Job) produce(new BranchSource((scope, frame) -> Unit.INSTANCE));
        assertTrue(leaking.isCancelled());
        Throwable cause = leaking.getCancellationException().getCause();
        assertTrue(cause instanceof IllegalStateException);
        // The cause is an IllegalStateException, and the test matches only the start of its
        // message.
        assertTrue(cause.getMessage().startsWith("'awaitClose { yourCallbackOrListener.cancel() }' should be used"));
    }

    private static ReceiveChannel<Object> produce(BranchSource branch) {
        // A capacity of 0 makes a rendezvous channel. The producer's continuation is cast to
        // ContinuationImpl for branch.resume.
        return ProduceKt.produce(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), 0,
                (scope, c) -> branch.resume(scope, (ContinuationImpl) c));
    }
}
