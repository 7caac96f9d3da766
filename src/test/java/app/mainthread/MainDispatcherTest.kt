/*
 * Checks that MainDispatcher sends work to the fallback dispatcher it is given, and that its
 * immediate variant is the same object.
 */
package app.mainthread

import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertTrue
import org.junit.Assert.assertSame
import org.junit.Test

class MainDispatcherTest {

    @Test
    fun dispatchesThroughTheFallback() {
        // The thread factory names the only worker thread, so the check below can tell which
        // thread ran the block.
        val executor = Executors.newSingleThreadExecutor { Thread(it, "fallback") }
        val dispatcher = MainDispatcher(executor.asCoroutineDispatcher())
        try {
            // withContext hands back the name of the thread that ran the block.
            val thread = runBlocking { withContext(dispatcher) { Thread.currentThread().name } }

            assertTrue(thread.startsWith("fallback"))
            assertSame(dispatcher, dispatcher.immediate)
        } finally {
            // Shutting down in finally lets the worker thread end even when an assertion fails.
            executor.shutdown()
        }
    }
}
