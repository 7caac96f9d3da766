/*
 * Drives TimeoutManager with a fake clock and direct onStop/onStart calls, so the time spent in
 * the background is exactly what backgroundFor adds. The logout callback passed to start runs once
 * the background time reaches the timeout, and only while the manager is started.
 */
package timeout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TimeoutManagerTest {

    private var now = 0L
    private var logouts = 0
    private val process = object : LifecycleOwner {
        // The manager is never expected to read the owner's lifecycle; any read throws and fails
        // the test.
        override val lifecycle: Lifecycle get() = throw UnsupportedOperationException()
    }
    private val manager = TimeoutManager(timeoutMillis = 1000L, clock = { now })

    private fun backgroundFor(millis: Long) {
        manager.onStop(process)
        now += millis
        manager.onStart(process)
    }

    @Test
    fun sessionLeftInTheBackgroundTooLongIsLoggedOutAsTimedOut() {
        manager.start { logouts++ }

        backgroundFor(999L)
        assertEquals(0, logouts)

        // 999 ms stayed under the 1000 ms timeout, while 1000 ms reaches it, so the boundary
        // itself logs out.
        backgroundFor(1000L)
        assertEquals(1, logouts)
        // The host's logout stops the manager, then reads why the session ended.
        manager.stop()
        assertTrue(manager.isTimedOut())
    }

    @Test
    fun noSessionNoLogout() {
        manager.start { logouts++ }
        manager.stop()

        backgroundFor(5000L)
        assertEquals(0, logouts)
        assertFalse(manager.isTimedOut())
    }
}
