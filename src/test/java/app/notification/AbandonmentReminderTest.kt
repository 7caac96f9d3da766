/*
 * Runs the Pay My Provider flow under Robolectric. It signs in, builds PMPActivity and taps
 * through the flow's child fragments, then pauses or stops the activity, fires the reminder's
 * countdown by reflection, and reads the notification manager's shadow. openTheInvoice sets the
 * shared flow field, and step and row read it, so it must run first in each test.
 */
package app.notification

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LottieLayoutBinding
import com.welronor.cc.R
import com.welronor.cc.more.SignedIn
import com.welronor.cc.newstartup.Launcher
import com.welronor.cc.payment.pmp.PMPActivity
import com.welronor.cc.locator.search.results.SearchResultsListFragment
import com.welronor.cc.payment.pmp.PMPFragment
import com.welronor.cc.payment.pmp.invoicedetails.InvoiceDetailsFragment
import com.welronor.cc.payment.pmp.newchoosepromo.ChoosePromoFragment
import com.welronor.cc.payment.pmp.promodetails.PromoDetailsFragment2
import com.welronor.cc.payment.pmp.providersearch.ProviderSearchFragment
import com.welronor.cc.payment.pmp.review.PaymentReviewFragment
import com.welronor.cc.payment.pmp.success.PMPPaymentSuccessFragment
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Leaving the Pay My Provider flow unpaid posts a reminder five minutes later; none once it is paid. */
@RunWith(RobolectricTestRunner::class)
class AbandonmentReminderTest {
    @get:Rule
    val app = SignedIn()

    /**
     * A getter, so each check reads all notifications posted up to that moment.
     */
    private val notifications get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    /** The reminder's five minutes run out: its TimeKeeper counts on a java.util.Timer, which no test clock drives, so its pending countdown is fired here. */
    private fun NotificationScheduler.fiveMinutesPass() {
        // Reads the private field "timer" by reflection. Renaming that field breaks the test with
        // NoSuchFieldException.
        val keeper = javaClass.getDeclaredField("timer").apply { isAccessible = true }.get(this) as TimeKeeper
        // The countdown is cancelled before its callback is called, so the real Timer cannot fire
        // a second time later. A countdown that is not running is left alone, and then nothing is
        // called.
        if (keeper.isRunning()) {
            keeper.cancelTimer()
            (TimeKeeper::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(keeper) as TimeKeeper.TimeKeeperInterface).onExpired()
        }
    }

    /**
     * Set by openTheInvoice. Calling step before that throws, because the property is
     * uninitialized.
     */
    private lateinit var flow: PMPFragment

    /**
     * Waits until the flow's newest child fragment has type T, then returns it. The type must be
     * reified so that "is T" can be checked at run time.
     */
    private inline fun <reified T : Fragment> step(): T {
        Launcher.runUntil { flow.childFragmentManager.fragments.lastOrNull() is T }
        return flow.childFragmentManager.fragments.last() as T
    }

    /**
     * Uses the fragment's root view when it is itself a RecyclerView, and otherwise the
     * contentRecyclerView inside it. It waits for the row's holder, because holders only exist
     * once a row has been laid out.
     */
    private fun Fragment.row(position: Int): View {
        val list = (view as? RecyclerView) ?: requireView().requireViewById<RecyclerView>(R.id.contentRecyclerView)
        Launcher.runUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Idling the main looper after the click runs the work the click posted before the test takes
     * its next step.
     */
    private fun View.tap() {
        performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signs in, opens the flow from its intro, finds Smile Dental Group near 30301 and opens the user's invoice there. */
    private fun openTheInvoice(): ActivityController<PMPActivity> {
        LoginScreen.signIn("jsmith", "Passw0rd!")
        LoginScreen.startedActivity(TabBarActivity::class.java)
        // setup() takes the activity through create, start and resume.
        val screen = Robolectric.buildActivity(PMPActivity::class.java, PMPActivity.createIntent(RuntimeEnvironment.getApplication(), 10)).setup()
        // The intro is the first child of fl_pmp, and its primary button starts the flow.
        LottieLayoutBinding.bind(screen.get().requireViewById<ViewGroup>(R.id.fl_pmp).getChildAt(0)).primaryButton.tap()
        // The condition is never true, so this only lets pending work run up to the 3000 limit
        // before the flow fragment is looked up by its tag.
        Launcher.runUntil(3000) { false }
        flow = screen.get().supportFragmentManager.findFragmentByTag("pmp_fragment_tag") as PMPFragment
        val search = step<ProviderSearchFragment>()
        // Row 0 holds both search fields, and row 1 holds the profession picker.
        search.row(0).requireViewById<EditText>(R.id.doctor_practice_edit_text).setText("Smile")
        search.row(0).requireViewById<EditText>(R.id.location_edit_text).setText("30301")
        search.row(1).requireViewById<View>(R.id.profession_click_area).tap()
        // The main action button belongs to the flow's own view, not to the current step.
        flow.requireView().requireViewById<View>(R.id.btn_main_action).tap()
        step<SearchResultsListFragment>().row(0).tap()
        // Picking the first result opens a dialog, and tapping its profile title leads to the
        // invoice.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.profile_title).tap()
        step<InvoiceDetailsFragment>()
        return screen
    }

    @Test
    fun leavingAtTheInvoicePostsTheReminderUnlessTheUserComesBackInTime() {
        val screen = openTheInvoice()
        val reminder = flow.notificationScheduler

        // Pausing alone already starts the reminder.
        screen.pause()
        assertTrue(reminder.isActive())
        screen.resume()
        // The user came back before the countdown ended, so firing it now must post nothing.
        reminder.fiveMinutesPass()
        assertEquals(0, notifications.size)

        screen.pause().stop()
        reminder.fiveMinutesPass()
        // single() fails unless exactly one notification was posted.
        val posted = notifications.single()
        assertEquals("Pay your provider", posted.extras.getString(Notification.EXTRA_TITLE))
        // The notification's intent opens the tab bar activity with a deep link section.
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(TabBarActivity::class.java.name, opens.component!!.className)
        assertEquals("zalvolin-pay-my-provider", opens.getStringExtra("DEEP_LINK_SECTION"))
    }

    @Test
    fun leavingOnceTheInvoiceIsPaidPostsNoReminder() {
        val screen = openTheInvoice()
        // Carries on from the invoice through choosing a promotion, its details and the review, to
        // the success screen.
        flow.requireView().requireViewById<View>(R.id.btn_main_action).tap()
        step<ChoosePromoFragment>().row(1).tap()
        step<PromoDetailsFragment2>().requireView().requireViewById<View>(R.id.secondButton).tap()
        step<PaymentReviewFragment>().requireView().requireViewById<View>(R.id.accept_submit_button).tap()
        // Waits for a dialog that has a positive button, since getLatestDialog may still be null
        // or an earlier dialog.
        Launcher.runUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.dialogPositiveButton) != null }
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.dialogPositiveButton).tap()
        step<PMPPaymentSuccessFragment>()

        screen.pause().stop()
        // Once paid, stopping the activity leaves no reminder running. Firing the countdown anyway
        // must still post nothing.
        assertFalse(flow.notificationScheduler.isActive())
        flow.notificationScheduler.fiveMinutesPass()
        assertEquals(0, notifications.size)
    }
}
