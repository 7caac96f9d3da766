/*
 * Signs jsmith in through the login screen, then opens TabBarActivity through the SignedIn rule
 * with the intent the login started, optionally carrying a deep link. One test zeroes every
 * account's balance in the server data and taps the Payments tab's body; the other sets a PMP
 * configuration and saved sign-in preferences so the deep link opens a call prompt, then checks
 * the PMPActivity intent.
 */
package com.welronor.cc.payment

import android.content.Intent
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welronor.cc.R
import com.welronor.cc.more.SignedIn
import com.welronor.cc.newstartup.Launcher
import com.welronor.cc.payment.pmp.PMPActivity
import com.welronor.cc.summary.TabBarActivity
import com.welronor.cc.webservices.pmp.models.PMPConfiguration
import com.welronor.newlogin.LoginScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The Payments tab: its dialogs and where its choices lead. */
@RunWith(RobolectricTestRunner::class)
class PaymentLandingTest {
    @get:Rule
    val app = SignedIn()

    private fun home(deepLink: String? = null): TabBarActivity {
        LoginScreen.signIn("jsmith", "Passw0rd!")
        val intent = LoginScreen.startedActivity(TabBarActivity::class.java)!!
        // A given deepLink becomes DEEP_LINK_SECTION, always with /pmp as DEEP_LINK_URL, before
        // the activity opens.
        deepLink?.let { intent.putExtra("DEEP_LINK_SECTION", it).putExtra("DEEP_LINK_URL", "/pmp") }
        return app.open(TabBarActivity::class.java, intent)
    }

    /**
     * single() fails unless exactly one PaymentLandingFragment is attached.
     */
    private fun landing(activity: TabBarActivity) = activity.supportFragmentManager.fragments.filterIsInstance<PaymentLandingFragment>().single()

    @Test
    fun payingTheCardWithNothingOwedShowsTheNoAccessDialogInsteadOfThePaymentScreen() {
        // Every account gets a zero balance, so whichever account is shown owes nothing.
        app.server.data.list("accounts").forEach { it.asJsonObject.addProperty("current_balance", "0.00") }
        val activity = home()
        activity.requireViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_payment
        // A never-true condition just runs the main looper for one second so the tab can load.
        Launcher.runUntil(1000) { false }

        landing(activity).binding.bodyLayout.performClick()

        assertTrue(LoginScreen.dialogText().contains(activity.getString(R.string.main_error_message)))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.primary_button_2)!!.performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Drains every activity start the application recorded; none may be PaymentActivity.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        assertTrue(started.none { it.component?.className == PaymentActivity::class.java.name })
    }

    @Test
    fun thePmpDeepLinkAsksToCallFirstThenOpensPayMyProviderWithItsOwnFlow() {
        // Puts an empty PMPConfiguration in the session before home opens.
        app.app.session.pmpConfig = PMPConfiguration()
        // The same user signed in before and turned biometrics on, so no biometrics offer comes first.
        app.app.datastore.persistUsername("jsmith")
        app.app.datastore.persistFingerprintEnabled(true)
        home("zalvolin-pmp-from-prelogin")

        assertTrue(LoginScreen.dialogText().contains(RuntimeEnvironment.getApplication().getString(R.string.pmp_pmb_title)))
        // The secondary button on the call prompt goes on past the call offer.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.secondary_button_5)!!.performClick()

        val pmp: Intent? = LoginScreen.startedActivity(PMPActivity::class.java)
        // The extra must be 6; the default -1 would show that it is missing.
        assertEquals(6, pmp!!.getIntExtra("flow_type", -1))
    }
}
