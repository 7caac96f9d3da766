/*
 * Robolectric tests for the More menu (flow 14) and for the Manage account screen (flow 46) it
 * leads to. Menu rows are created and bound straight from the RecyclerView's adapter, so clicks do
 * not depend on layout. Each started activity is read from the application shadow, which also
 * removes it from the queue. The statement-delivery tests sign in by typing, open the delivery
 * screen from its started intent, and check the account's ebill_flag in the server data.
 */
package com.welronor.cc.more

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tealium.core.Tealium
import com.welronor.cc.R
import com.welronor.cc.accounthistory.AccountHistoryPageFragment
import com.welronor.cc.newstartup.Launcher
import com.welronor.cc.newstartup.StartUpActivity
import com.welronor.cc.otplogin.AppSdk
import com.welronor.cc.statement.StatementEnrollmentActivity
import com.welronor.cc.summary.TabBarActivity
import com.welronor.cc.webview.WebViewActivity
import com.welronor.newlogin.LoginScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MoreMenuTest {
    @get:Rule
    val app = SignedIn()

    /**
     * Removes and returns the next started intent, or null when nothing was started. Each call
     * therefore sees a different intent.
     */
    private fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Binds the menu's row [position] as the list does and returns its view. */
    private fun row(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        val adapter = list.adapter!!
        return adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
    }

    @Test
    fun eachItemOpensItsScreen() {
        app.signIn()
        val list = app.open(14).requireViewById<RecyclerView>(R.id.more_menu_rv)
        val first = row(list, 0) as MoreMenuRecyclerAdapter.NavigationViewHolder
        assertNotNull(first.iconImageView.drawable)
        assertNotNull(first.navChevron.drawable)

        // Clicks rows 0 to 6 in turn, reading each click's intent right away. Each one becomes
        // "ClassName flow", and the flow is 0 when the intent has no flow_type_primary extra.
        val opened = (0 until 7).map { position ->
            row(list, position).itemView.performClick()
            started()!!.let { it.component!!.shortClassName.substringAfterLast('.') + " " + it.getIntExtra("flow_type_primary", 0) }
        }

        assertEquals(
            listOf("InflaterActivity 46", "InflaterActivity 45", "NotificationActivity 0", "ZalvoLinMessageCenterActivity 0",
                "InflaterActivity 37", "InflaterActivity 47", "InflaterActivity 39"),
            opened
        )
        // Events dispatched through the Tealium instance named "tealium_instance".
        val sent = Tealium["tealium_instance"]!!.dispatched
        assertTrue(sent.any { it["tealium_event"] == "trackEvent" && it["page_function"] == "more" })
        assertEquals(listOf("manageaccount", "appsettings", "notifications", "messages", "knowledgecenter", "faq", "contactus"),
            sent.filter { it["tealium_event"] == "clickTracking" }.map { it["title"] }.takeLast(7))
    }

    @Test
    fun logOutEndsTheSessionAndStartsOver() {
        app.signIn()
        val activity = app.open(14)
        // Position 7 is the footer, placed after the seven navigation rows.
        val footer = row(activity.requireViewById(R.id.more_menu_rv), 7) as MoreMenuRecyclerAdapter.FooterViewHolder
        assertEquals("Version 1.0.0", footer.appVersionTextView.text.toString())

        footer.logOutTextView.performClick()

        // Logging out starts StartUpActivity, clears the access token, named user and account, and
        // finishes the menu.
        assertEquals(StartUpActivity::class.java.name, started()!!.component!!.className)
        assertNull(app.app.syfSdk.sdkSettings.accessTokenInterceptor.accessToken)
        assertNull(app.app.session.namedUser)
        assertNull(app.app.session.account)
        assertTrue(activity.isFinishing)
    }

    private fun manageAccount(activity: androidx.fragment.app.FragmentActivity): app.ui.binding.ToolbarPanelBinding {
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.inflater_tab) as ManageAccountFragment
        // Reads the fragment's private binding field by reflection to reach its views.
        return ManageAccountFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(fragment) as app.ui.binding.ToolbarPanelBinding
    }

    /**
     * textView3 is the Statement delivery row; the test below shows that clicking it starts
     * StatementEnrollmentActivity.
     */
    private fun statementDelivery(activity: androidx.fragment.app.FragmentActivity): android.view.View = manageAccount(activity).textView3

    /** Signs in by typing, taps Manage account's Statement delivery and returns the screen it opens. */
    private fun signedInStatementDelivery(): StatementEnrollmentActivity {
        // Signs in by typing through LoginScreen rather than SignedIn.signIn, then waits for
        // TabBarActivity. The tests that follow check account A1002 in the server data.
        LoginScreen.signIn("jsmith", "Passw0rd!")
        LoginScreen.startedActivity(TabBarActivity::class.java)
        statementDelivery(app.open(46)).performClick()
        Launcher.runUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        // Opens the enrollment screen from the intent that was captured, then waits 2 s for its
        // data to load.
        val enrollment = app.open(StatementEnrollmentActivity::class.java, started())
        Launcher.runUntil(2_000) { false }
        return enrollment
    }

    @Test
    fun accessFullSiteOpensTheServersSite() {
        LoginScreen.signIn("jsmith", "Passw0rd!")
        LoginScreen.startedActivity(TabBarActivity::class.java)
        val activity = app.open(46)
        // textView4 opens a confirmation, and tapping its positive button should open the web view
        // at the server's /website.
        manageAccount(activity).textView4.performClick()
        AppSdk.click(activity.getString(R.string.access_full_site_button_positive))

        assertEquals(app.server.url() + "/website", LoginScreen.startedActivity(WebViewActivity::class.java)!!.getStringExtra("WEB_SITE_URL"))
    }

    @Test
    fun manageAccountOpensStatementDeliveryForTheAccount() {
        app.signIn()
        val activity = app.open(46)

        statementDelivery(activity).performClick()
        Launcher.runUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }

        assertEquals(StatementEnrollmentActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun aPaperlessAccountIsOfferedPaperAndSubmitSwitchesItToPaper() {
        val enrollment = signedInStatementDelivery()

        assertEquals("Your statements are delivered by Paperless.", enrollment.requireViewById<TextView>(R.id.deliveryMethodPrompt).text.toString())
        assertEquals("Paper", enrollment.requireViewById<TextView>(R.id.deliveryMethodRadioButton).text.toString())
        assertTrue(enrollment.requireViewById<View>(R.id.submit_submit_button).isEnabled)
        enrollment.requireViewById<View>(R.id.submit_submit_button).performClick()
        val account = app.server.data.find("accounts", "account_alias", "A1002")!!
        // Submitting changes the server's ebill_flag to "N", which the tests treat as paper
        // delivery.
        Launcher.runUntil { account.get("ebill_flag").asString == "N" }
        assertEquals("N", account.get("ebill_flag").asString)
    }

    @Test
    fun aPaperAccountGoesPaperlessAndSeeStatementsOpensTheHistorysStatements() {
        // Marks A1002 as paper before sign-in, so the screen offers Paperless instead.
        app.server.data.find("accounts", "account_alias", "A1002").addProperty("ebill_flag", "N")
        val enrollment = signedInStatementDelivery()
        assertEquals("Paperless", enrollment.requireViewById<TextView>(R.id.deliveryMethodRadioButton).text.toString())
        // Checks the consent box before submitting; the submit button is asserted enabled only
        // after this.
        enrollment.requireViewById<View>(R.id.consentCheckbox).performClick()
        assertTrue(enrollment.requireViewById<View>(R.id.submit_submit_button).isEnabled)
        enrollment.requireViewById<View>(R.id.submit_submit_button).performClick()
        Launcher.runUntil { enrollment.findViewById<View>(R.id.secondary_button)?.isShown == true }

        enrollment.requireViewById<View>(R.id.secondary_button).performClick()
        Launcher.runUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        // The secondary button's intent opens the home screen on the history tab, with its pager
        // on page 1.
        val home = app.open(TabBarActivity::class.java, started())
        assertEquals(R.id.navigation_history, home.requireViewById<BottomNavigationView>(R.id.navigation).selectedItemId)
        val history = home.supportFragmentManager.fragments.filterIsInstance<AccountHistoryPageFragment>().first()
        Launcher.runUntil { history.view != null }
        assertEquals(1, history.binding.viewPager.currentItem)
    }

    @Test
    fun statementDeliveryWithoutAnAccountIdOffersACall() {
        // An empty alias gives an account with no id. The screen should show a dialog and start no
        // activity.
        app.signIn("")
        val activity = app.open(46)

        statementDelivery(activity).performClick()

        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(started())
    }
}
