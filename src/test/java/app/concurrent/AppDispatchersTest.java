/*
 * Checks that AppDispatchers.post runs tasks one after another through a backing executor, and
 * that its main executor defers work to the main looper.
 */
package app.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppDispatchersTest {

    @Test
    public void postedTasksRunOneAtATimeInOrder() {
        ArrayDeque<Runnable> backing = new ArrayDeque<>();
        // The backing executor only queues runnables, so the test decides when each one runs.
        AppDispatchers dispatchers = new AppDispatchers(backing::add);
        List<String> ran = new ArrayList<>();

        dispatchers.post(() -> ran.add("a"));
        dispatchers.post(() -> ran.add("b"));

        // Two posts yield one backing task: the second is handed over only once the first has run.
        assertEquals(1, backing.size());
        assertTrue(dispatchers.getSerialExecutor().isDispatchNeeded());
        // Running the first task is what submits the second, so the deque is refilled before this
        // poll.
        backing.poll().run();
        backing.poll().run();
        assertEquals(Arrays.asList("a", "b"), ran);
        assertEquals(0, backing.size());
    }

    @Test
    public void mainExecutorRunsOnALaterLoopPass() {
        // The backing executor runs inline, so any delay seen below comes from the main executor
        // itself.
        AppDispatchers dispatchers = new AppDispatchers(Runnable::run);
        List<String> ran = new ArrayList<>();

        dispatchers.getMainExecutor().execute(() -> ran.add("main"));

        // Nothing has run until the main looper is idled, so execute only posts the task.
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("main"), ran);
    }
}
