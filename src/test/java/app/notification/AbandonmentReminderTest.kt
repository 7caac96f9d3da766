package app.notification

import android.app.Notification
import android.app.NotificationManager
import android.view.ViewGroup
import app.ui.binding.LottieLayoutBinding
import com.welronor.cc.R
import com.welronor.cc.more.SignedIn
import com.welronor.cc.newstartup.Launcher
import com.welronor.cc.payment.pmp.PMPActivity
import com.welronor.cc.payment.pmp.PMPFragment
import com.welronor.cc.summary.TabBarActivity
import com.welronor.cc.utils.TimeKeeper
import com.welronor.newlogin.LoginScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J22's reminder: leaving the Pay My Provider flow unpaid posts a reminder five minutes later. */
@RunWith(RobolectricTestRunner::class)
class AbandonmentReminderTest {
    @get:Rule
    val app = SignedIn()

    private val notifications get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    /** The reminder's five minutes run out: its TimeKeeper counts on a java.util.Timer, which no test clock drives, so its pending countdown is fired here. */
    private fun NotificationScheduler.fiveMinutesPass() {
        val keeper = javaClass.getDeclaredField("timer").apply { isAccessible = true }.get(this) as TimeKeeper
        if (keeper.isRunning()) {
            keeper.cancelTimer()
            (TimeKeeper::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(keeper) as TimeKeeper.TimeKeeperInterface).onExpired()
        }
    }

    @Test
    fun leavingTheFlowUnpaidPostsTheReminderAndComingBackInTimeStopsIt() {
        LoginScreen.signIn("jsmith", "Passw0rd!")
        LoginScreen.startedActivity(TabBarActivity::class.java)
        val screen = Robolectric.buildActivity(PMPActivity::class.java, PMPActivity.createIntent(RuntimeEnvironment.getApplication(), 10)).setup()
        LottieLayoutBinding.bind(screen.get().requireViewById<ViewGroup>(R.id.fl_pmp).getChildAt(0)).primaryButton.performClick()
        Launcher.runUntil(3000) { false }
        val reminder = (screen.get().supportFragmentManager.findFragmentByTag("pmp_fragment_tag") as PMPFragment).notificationScheduler

        screen.pause()
        assertTrue(reminder.isActive())
        screen.resume()
        reminder.fiveMinutesPass()
        assertEquals(0, notifications.size)

        screen.pause().stop()
        reminder.fiveMinutesPass()

        val posted = notifications.single()
        assertEquals("Pay your provider", posted.extras.getString(Notification.EXTRA_TITLE))
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(TabBarActivity::class.java.name, opens.component!!.className)
        assertEquals("zalvolin-pay-my-provider", opens.getStringExtra("DEEP_LINK_SECTION"))
        assertFalse(reminder.isActive())
    }
}
