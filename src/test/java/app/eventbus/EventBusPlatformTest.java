/*
 * Checks that EventBusPlatform finds its Android platform under Robolectric, and that the
 * platform's thread support tells the main thread from any other.
 */
package app.eventbus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusPlatformTest {

    @Test
    public void androidPlatformIsFoundAndKnowsTheMainThread() throws Exception {
        assertTrue(EventBusPlatform.hasInstance());
        EventBusPlatform platform = EventBusPlatform.getInstance();
        assertNotNull(platform.config);
        assertTrue(platform.threadSupport.isMainThread());

        // The flag starts true, so the check only passes if the worker really ran and wrote false.
        // join() also makes the worker's write visible here.
        AtomicBoolean onMain = new AtomicBoolean(true);
        Thread worker = new Thread(() -> onMain.set(platform.threadSupport.isMainThread()));
        worker.start();
        worker.join();
        assertFalse(onMain.get());
    }
}
