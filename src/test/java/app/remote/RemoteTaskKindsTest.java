/*
 * Runs RemoteTask in each of its two kinds, chosen by the last constructor argument, with
 * recording fakes for its collaborators. Kind 0 gets schedulers, a work id and a database; it must
 * cancel that id on every scheduler before scheduling anything. Kind 1 gets an event source,
 * listener, target and data, and must call the listener once with the source's index.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.events.EventSource;
import app.model.WorkId;
import app.player.EventData;
import app.player.EventListener;
import app.player.EventTarget;
import app.status.WorkConfiguration;

/** Kind 0 reschedules the work, kind 1 dispatches an event for the source's window index. */
public class RemoteTaskKindsTest {
    @Test
    public void kindZeroCancelsTheSpecOnEverySchedulerThenSchedulesTheWaitingWork() {
        // Both schedulers write to one list, so the assert checks the order across them and not
        // just within each scheduler.
        List<String> calls = new ArrayList<>();
        List<WorkScheduler> schedulers = new ArrayList<>();
        for (String name : new String[] {"a", "b"}) {
            schedulers.add(new WorkScheduler() {
                @Override
                public void schedule(String... ids) {
                    calls.add(name + " schedule " + Arrays.toString(ids));
                }

                @Override
                public void cancel(String id) {
                    calls.add(name + " cancel " + id);
                }
            });
        }
        WorkDatabase db = new WorkDatabase();
        // These two ids are what each scheduler must receive in a single call, including w1, which
        // was just cancelled.
        db.workSpecIds.addAll(Arrays.asList("w1", "w2"));

        new RemoteTask(schedulers, new WorkId("w1"), new WorkConfiguration(), db, 0).run();

        assertEquals(Arrays.asList("a cancel w1", "b cancel w1", "a schedule [w1, w2]", "b schedule [w1, w2]"), calls);
    }

    @Test
    public void kindOneHandsTheEventToTheListener() {
        Object[] got = new Object[3];
        EventListener listener = (index, target, data) -> {
            got[0] = index;
            got[1] = target;
            got[2] = data;
        };
        EventTarget target = new EventTarget();
        EventData data = new EventData();

        // The 3 given to the source is the index the listener must receive.
        new RemoteTask(new EventSource(3), listener, target, data, 1).run();

        assertEquals(3, got[0]);
        assertSame(target, got[1]);
        assertSame(data, got[2]);
    }
}
