package com.welronor.cc.accounthistory

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.recyclerview.widget.RecyclerView
import com.welronor.cc.InflaterActivity
import com.welronor.cc.R
import com.welronor.cc.accounthistory.activity.AccountHistoryDetailFragment
import com.welronor.cc.accounthistory.activity.AccountHistoryFragment
import com.welronor.cc.more.SignedIn
import com.welronor.cc.newstartup.Launcher
import com.welronor.cc.otplogin.AppSdk
import com.welronor.cc.summary.TabBarActivity
import org.junit.Assert.assertEquals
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
import com.welronor.newlogin.LoginScreen

/** The signed-in card's (A1002) history, and a pending payment's detail and cancel. */
@RunWith(RobolectricTestRunner::class)
class AccountHistoryTest {
    @get:Rule
    val app = SignedIn()

    private fun history(activity: TabBarActivity) = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<AccountHistoryFragment>().firstOrNull()

    /** Opens the History tab (or waits for it to bind a new list) and answers its rows, bound as the list binds them. */
    private fun rows(activity: TabBarActivity, old: RecyclerView.Adapter<*>? = null): List<RecyclerView.ViewHolder> {
        activity.requireViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_history
        Launcher.runUntil { history(activity)?.adapter.let { it != null && it !== old } }
        val adapter = history(activity)!!.adapter!!
        val list = history(activity)!!.requireView().requireViewById<RecyclerView>(R.id.list)
        return (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
        }
    }

    @Test
    fun historyTabListsTheAccountsTransactions() {
        LoginScreen.signIn("jsmith", "Passw0rd!")
        val activity = app.open(TabBarActivity::class.java, LoginScreen.startedActivity(TabBarActivity::class.java)!!)

        val rows = rows(activity).map { Launcher.screenText(it.itemView) }
        assertEquals(rows.toString(), 1, rows.count { it.contains("SMILE DENTAL GROUP") })
        assertTrue(rows.toString(), rows.none { it.contains("HOME DESIGN") || it.contains("GARDEN CENTER") })
        // The call-us block and its reload button show only when the history fails to load.
        assertEquals(View.GONE, history(activity)!!.requireView().requireViewById<View>(R.id.empty_state_layout).visibility)

        // The sort dialog's choice is kept (the dialog opens with it next time).
        val sort = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, activity.getString(R.string.account_sort_description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        sort.single().performClick()
        Launcher.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.label1_value)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button_2)!!.performClick()
        assertEquals("PAYMENT_LARGE_TO_SMALL", app.app.session.sortType)
    }

    /** Signs in, runs [first] and opens the History tab: answers the tabs once the list's [shown] view shows. */
    private fun openHistory(shown: Int, first: () -> Unit = {}): TabBarActivity {
        LoginScreen.signIn("jsmith", "Passw0rd!")
        val activity = app.open(TabBarActivity::class.java, LoginScreen.startedActivity(TabBarActivity::class.java)!!)
        first()
        activity.requireViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_history
        Launcher.runUntil { history(activity)?.view?.findViewById<View>(shown)?.isShown == true }
        return activity
    }

    @Test
    fun anAccountWithNoActivitySaysSo() {
        listOf("transactions", "payments").forEach { app.server.data.remove(it, "account_alias", "A1002") }
        val activity = openHistory(R.id.no_info_view)
        assertTrue(Launcher.screenText(activity.window.decorView).contains(activity.getString(R.string.history_none_title)))
    }

    @Test
    fun aFailedLoadShowsTheErrorWithoutTheNoActivityView() {
        val activity = openHistory(R.id.empty_state_layout) { app.server.stop() }
        assertEquals(View.GONE, history(activity)!!.requireView().requireViewById<View>(R.id.no_info_view).visibility)
    }

    /** Signs in, opens the History tab and touches a row's [amount] in the list (the pending payment's, by default): answers the tabs and the detail screen. */
    private fun openTransaction(amount: String = "45.00"): Pair<ActivityController<TabBarActivity>, InflaterActivity> {
        LoginScreen.signIn("jsmith", "Passw0rd!")
        val tabs = Robolectric.buildActivity(TabBarActivity::class.java, LoginScreen.startedActivity(TabBarActivity::class.java)!!).setup()
        rows(tabs.get())
        val list = history(tabs.get())!!.requireView().requireViewById<RecyclerView>(R.id.list)
        val row = { ArrayList<View>().also { list.findViewsWithText(it, amount, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() }
        // The tab loads twice as it opens (onViewCreated, onResume): a tap lost when the later load
        // rebuilds the rows (a detached row drops its pending click) is made again, as a user would.
        repeat(3) { if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) Launcher.tapOnceShown(row) }
        val detail = app.open(InflaterActivity::class.java, LoginScreen.startedActivity(InflaterActivity::class.java)!!)
        assertTrue(detail.supportFragmentManager.fragments.any { it is AccountHistoryDetailFragment })
        assertTrue(Launcher.screenText(detail.window.decorView).contains(amount))
        return tabs to detail
    }

    @Test
    fun reportAProblemShowsItsNameAndOpensTheSupportDialog() {
        // The posted purchase's detail runs past the window.
        val (_, detail) = openTransaction("310.00")
        val name = detail.getString(R.string.acct_history_detail_support_header)
        val found = ArrayList<View>().also { detail.window.decorView.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }
        Launcher.tap(found.single())
        Launcher.runUntil { AppSdk.dialogs().contains(name) }

        assertTrue(AppSdk.dialogs(), AppSdk.dialogs().contains(name))
    }

    @Test
    fun cancellingThePendingPaymentFromItsDetailRemovesIt() {
        val (tabs, detail) = openTransaction()
        Launcher.tap(detail.requireViewById(R.id.icon_layout))
        AppSdk.click(detail.getString(R.string.cancel_payment))
        Launcher.runUntil { Launcher.screenText(detail.window.decorView).contains(detail.getString(R.string.acct_payment_canceled)) }

        assertEquals(null, app.server.data.find("payments", "id", "P9001"))
        assertTrue(Launcher.screenText(detail.window.decorView).contains(detail.getString(R.string.acct_payment_canceled)))
        val old = history(tabs.get())!!.adapter
        tabs.pause().resume()
        val rows = rows(tabs.get(), old).map { Launcher.screenText(it.itemView) }
        assertTrue(rows.toString(), rows.none { it.contains("45.00") } && rows.any { it.contains("SMILE DENTAL GROUP") })
    }

    @Test
    fun aCancelTheServerRefusesShowsTheFailedDialogAndKeepsThePayment() {
        val (_, detail) = openTransaction()
        val payment = app.server.data.find("payments", "id", "P9001")
        app.server.data.remove("payments", "id", "P9001")
        detail.requireViewById<View>(R.id.icon_layout).performClick()
        AppSdk.click(detail.getString(R.string.cancel_payment))
        Launcher.runUntil { AppSdk.dialogs().contains(detail.getString(R.string.cancel_payment_failed_message)) }

        assertTrue(AppSdk.dialogs(), AppSdk.dialogs().contains(detail.getString(R.string.cancel_payment_failed_message)))
        assertTrue(!Launcher.screenText(detail.window.decorView).contains(detail.getString(R.string.acct_payment_canceled)))
        // Its primary button sends the cancel again: once the payment is back on the server, it goes through.
        app.server.data.list("payments").add(payment)
        AppSdk.click(detail.getString(R.string.cancel_payment))
        Launcher.runUntil { app.server.data.find("payments", "id", "P9001") == null }
        assertEquals(null, app.server.data.find("payments", "id", "P9001"))
    }
}
