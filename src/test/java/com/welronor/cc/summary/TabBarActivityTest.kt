package com.welronor.cc.summary

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.zalvolin.account.ZalvoLinAccount
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.urbanairship.UAirship
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.m_2
import com.welronor.cc.R
import com.welronor.cc.accounthistory.AccountHistoryPageFragment
import com.welronor.cc.locator.search.form.SearchFormFragment
import com.welronor.cc.locator.search.results.SearchResultsFragment
import com.welronor.cc.locator.search.tabs.SearchTabsFragment
import com.welronor.cc.more.MoreMenuFragment
import com.welronor.cc.more.SignedIn
import com.welronor.cc.newstartup.Launcher
import com.welronor.cc.payment.PaymentLandingFragment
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

/** The home tabs, their biometric opt-in, locator prompt, tooltips and inbox badge. */
@RunWith(RobolectricTestRunner::class)
class TabBarActivityTest {
    @get:Rule
    val app = SignedIn()

    private fun shown(activity: TabBarActivity) = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun select(activity: TabBarActivity, tab: Int) {
        activity.requireViewById<BottomNavigationView>(R.id.navigation).selectedItemId = tab
        Launcher.runUntil(2000) { false }
    }

    /** Taps the view of [root] showing [text]. */
    private fun tap(root: View, text: String): Boolean =
        if ((root as? TextView)?.text?.toString() == text) root.performClick().let { true }
        else (root as? ViewGroup)?.let { group -> (0 until group.childCount).any { tap(group.getChildAt(it), text) } } ?: false

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The words of every dialog showing (the SDK's start may add Play services' own, as on a device without them). */
    private fun dialogsText() = ShadowDialog.getShownDialogs().filter { it.isShowing }.joinToString("") { Launcher.screenText(it.window!!.decorView) }

    private fun tooltip() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing }?.contentView

    private fun open(account: ZalvoLinAccount, askBiometrics: Boolean): TabBarActivity {
        app.signIn()
        app.app.session.account = account
        app.app.session.authenticated = true
        app.app.session.accessToken = app.app.syfSdk.sdkSettings.accessTokenInterceptor?.accessToken?.accessToken
        return app.open(TabBarActivity::class.java, TabBarActivity.makeIntent(RuntimeEnvironment.getApplication(), "jsmith", "Passw0rd!", askBiometrics))
    }

    @Test
    fun signedInTabsShowTheirScreensAfterTheOptInAndTheLocatorPrompt() {
        LoginScreen.signIn("jsmith", "Passw0rd!")
        val activity = app.open(TabBarActivity::class.java, LoginScreen.startedActivity(TabBarActivity::class.java)!!)

        // The device has biometrics, so sign-in asks home to offer them; the user declines.
        assertTrue(LoginScreen.dialogText().contains(activity.getString(R.string.dialog_dismiss_question)))
        tap(dialog()!!.window!!.decorView, activity.getString(R.string.no_text))
        val tabs = listOf(R.id.navigation_history, R.id.navigation_payment, R.id.navigation_more, R.id.navigation_summary)
        val seen = UAirship.shared().analytics.screens.size
        assertEquals(listOf(AccountHistoryPageFragment::class.java, PaymentLandingFragment::class.java, MoreMenuFragment::class.java, AccountSummaryFragment::class.java),
            tabs.map { select(activity, it); shown(activity)!!.javaClass })
        // Airship records each tab's screen once (TabBarActivity is a BaseActivity).
        assertEquals(listOf("payment_landing", "more_menu", "account_summary"), UAirship.shared().analytics.screens.drop(seen))

        // The card (A1002) is a dual card not yet flipped: the locator tab first offers to call or view.
        select(activity, R.id.navigation_locator)
        assertTrue(LoginScreen.dialogText().contains(activity.getString(R.string.tabbar_locator_title)))
        assertTrue(shown(activity) is AccountSummaryFragment)
        tap(dialog()!!.window!!.decorView, activity.getString(R.string.tabbar_locator_view))
        Launcher.runUntil(2000) { false }
        assertTrue(shown(activity) is SearchTabsFragment)

        // A search by ZIP at 25 mi opens its results over the tab (the second provider lies 16 mi away).
        val form = shown(activity)!!.childFragmentManager.fragments.filterIsInstance<SearchFormFragment>().first().requireView()
        form.requireViewById<View>(R.id.second_input).requireViewById<EditText>(R.id.edit_text).setText("30060")
        // The biometric notice covers the bottom of the screen until it is closed.
        Launcher.tap(activity.requireViewById<View>(R.id.coordinator).requireViewById(R.id.back_icon))
        repeat(2) { Launcher.tap(form.requireViewById<View>(R.id.distance_view).requireViewById(R.id.image_view_6)) }
        Launcher.tap(form.requireViewById(R.id.submit_button_4))
        Launcher.runUntil { Launcher.screenText(activity.window.decorView).contains("Happy Paws Animal Clinic") }
        assertTrue(activity.supportFragmentManager.fragments.any { it is SearchResultsFragment })
        assertTrue(Launcher.screenText(activity.window.decorView).contains("Smile Dental Group"))
    }

    @Test
    fun tooltipsWalkTheTabsAndUnreadMessagesBadgeMore() {
        val activity = open(ZalvoLinAccount(accountId = "A1001", accountIdType = "ccAlias", isDualCard = false), askBiometrics = false)
        val more = { activity.requireViewById<BottomNavigationView>(R.id.navigation).menu.findItem(R.id.navigation_more).contentDescription.toString() }

        assertTrue(Launcher.screenText(tooltip()!!).contains(activity.getString(R.string.tabbar_tooltip_locator)))
        tooltip()!!.requireViewById<View>(R.id.balloon_wrapper).performClick()
        Launcher.runUntil(2000) { false }
        assertTrue(Launcher.screenText(tooltip()!!).contains(activity.getString(R.string.tabbar_tooltip_payment)))

        assertEquals(activity.getString(R.string.tabbar_more), more())
        val message = Message("m1", "Your statement is ready", "Your December statement can be viewed now.")
        try {
            m_2.k().d().addMessage(message)
            Launcher.runUntil(1000) { false }
            assertEquals(activity.getString(R.string.tabbar_more_unread), more())
            message.markRead()
            assertEquals(activity.getString(R.string.tabbar_more), more())
        } finally {
            message.markRead()
        }
    }

    @Test
    fun optInAndLocatorPromptOnlyWhenTheirConditionsHold() {
        // Not asked for at sign-in: no opt-in. A card that is not a dual card (A1001): the locator opens at once.
        val single = open(ZalvoLinAccount(accountId = "A1001", accountIdType = "ccAlias", isDualCard = false), askBiometrics = false)
        assertFalse(dialogsText(), dialogsText().contains(single.getString(R.string.dialog_dismiss_question)))
        select(single, R.id.navigation_locator)
        assertFalse(dialogsText(), dialogsText().contains(single.getString(R.string.tabbar_locator_title)))
        assertTrue(shown(single) is SearchTabsFragment)

        // A closed card gets its notice and no opt-in, even when sign-in asked for one.
        val closed = open(ZalvoLinAccount(accountId = "A1002", accountIdType = "ccAlias", isDualCard = false, externalStatus = "Z"), askBiometrics = true)
        val text = LoginScreen.dialogText()
        assertTrue(text, text.contains(closed.getString(R.string.tabbar_account_closed)))
        assertFalse(text.contains(closed.getString(R.string.dialog_dismiss_question)))
    }
}
