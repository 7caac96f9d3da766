/*
 * Checks the two ways a signed-in session ends: an explicit logout and a timeout after time in the
 * background. signedInHost builds an OtpValidateLoginActivity and uses it as a ZalvoLinActivity,
 * whose session and timeoutManager the tests reach directly. Each ending is checked through the
 * intent started next: StartUpActivity, with the SESSION_TIME_OUT extra telling the two cases
 * apart. backgroundFor repeats the background case through a real password sign-in, pausing and
 * stopping the screens, advancing the main looper clock by whole minutes and bringing home back.
 * An 11-minute wait is expected to sign out, while a 2-minute wait keeps the session.
 */
package com.welronor.cc.architecture

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.platform.app.InstrumentationRegistry
import java.time.Duration
import timeout.TimeoutManager
import com.welronor.cc.base.BaseApplication
import com.welronor.cc.newstartup.StartUpActivity
import com.welronor.cc.otplogin.otpvalidatelogin.OtpValidateLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import com.welronor.cc.more.SignedIn
import com.welronor.cc.summary.TabBarActivity
import com.welronor.newlogin.LoginScreen

@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    @get:Rule
    val standIn = SignedIn()

    private fun signedInHost(): ZalvoLinActivity =
        Robolectric.buildActivity(OtpValidateLoginActivity::class.java).setup().get()

    /**
     * nextStartedActivity takes the intent off Robolectric's queue of started activities, so each
     * call reads a later start.
     */
    private fun nextStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun logoutEndsTheSessionAndReturnsToTheStart() {
        val host = signedInHost()
        host.session.namedUser = "jsmith"

        host.logout()

        val intent = nextStarted()
        assertEquals(StartUpActivity::class.java.name, intent.component!!.className)
        // CLEAR_TASK makes the start screen replace the signed-in task instead of sitting on top
        // of it.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The default is true, so a missing extra fails this check just as a true one would.
        assertFalse(intent.getBooleanExtra("SESSION_TIME_OUT", true))
        assertNull(host.session.namedUser)
    }

    @Test
    fun aSessionLeftInTheBackgroundTimesOutToTheStart() {
        val host = signedInHost()
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        // The host started the timeout in onStart; the process goes to the background and comes
        // back after the timeout.
        val process = ProcessLifecycleOwner.get()
        // The manager's lifecycle callbacks are called directly with the process owner, as the
        // process observer would call them.
        host.timeoutManager.onStop(process)
        // idleFor advances the main looper clock by the full timeout, running anything posted for
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TimeoutManager.SESSION_TIMEOUT_MILLIS))
        host.timeoutManager.onStart(process)

        val intent = nextStarted()
        assertEquals(StartUpActivity::class.java.name, intent.component!!.className)
        // The default is false, so only an extra that is present and true passes.
        assertTrue(intent.getBooleanExtra("SESSION_TIME_OUT", false))
        assertTrue(app.timeoutManager.isTimedOut())
    }

    /** From the start, home after a password sign-in goes to the background with the process (its screens stopped) for [minutes]. */
    private fun backgroundFor(minutes: Long) {
        val login = LoginScreen.signIn("jsmith", "Passw0rd!")
        val home = Robolectric.buildActivity(TabBarActivity::class.java, LoginScreen.startedActivity(TabBarActivity::class.java)!!).setup()
        // The login screen is paused and stopped through instrumentation, so no signed-in screen
        // stays started while time passes.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(login); callActivityOnStop(login) }
        home.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes))
        // restart then resume brings home back to the foreground, where the elapsed time is
        // judged.
        home.restart().resume()
    }

    @Test
    fun homeAfterAPasswordSignInTimesOutToTheStart() {
        backgroundFor(11)
        // The safe calls turn a missing start into a failed comparison instead of an exception.
        assertEquals(StartUpActivity::class.java.name, LoginScreen.startedActivity(StartUpActivity::class.java)?.component?.className)
        assertFalse(standIn.app.session.authenticated)
    }

    @Test
    fun homeAfterAPasswordSignInLeftTwoMinutesStaysSignedIn() {
        backgroundFor(2)
        assertTrue(standIn.app.session.authenticated)
    }
}
