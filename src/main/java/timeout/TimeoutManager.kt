package timeout

import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Ends a signed-in session that stayed in the background for [timeoutMillis]: observes the
 * process lifecycle (BaseApplication registers it), and when the app comes back too late it marks
 * the session timed out and calls the signed-in host's logout, which returns to the start with
 * SESSION_TIME_OUT set from [isTimedOut].
 */
class TimeoutManager @JvmOverloads constructor(
    private val timeoutMillis: Long = SESSION_TIMEOUT_MILLIS,
    private val clock: () -> Long = { SystemClock.elapsedRealtime() }
) : DefaultLifecycleObserver {

    companion object {
        const val SESSION_TIMEOUT_MILLIS = 10 * 60 * 1000L
    }

    private var onTimeout: (() -> Unit)? = null
    private var backgroundSince = -1L
    private var timedOut = false

    /** Starts watching a signed-in session; [logout] ends it when it times out. */
    fun start(logout: () -> Unit) {
        onTimeout = logout
        timedOut = false
        backgroundSince = -1L
    }

    /** Starts the count again, e.g. when a flow that held the session finishes. */
    fun reset() {
        backgroundSince = -1L
        timedOut = false
    }

    /** A touch while the app is in front starts the count again. */
    fun onInteraction() = reset()

    /** Stops watching (the session ended); [isTimedOut] keeps telling why until the next start. */
    fun stop() {
        onTimeout = null
        backgroundSince = -1L
    }

    fun isTimedOut(): Boolean = timedOut

    override fun onStop(owner: LifecycleOwner) {
        if (onTimeout != null) {
            backgroundSince = clock()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        val logout = onTimeout ?: return
        val since = backgroundSince
        backgroundSince = -1L
        if (since >= 0 && clock() - since >= timeoutMillis) {
            timedOut = true
            logout()
        }
    }
}
