/*
 * Signs in through the login screen, opens the TabBarActivity it started and reads the balance row
 * of the summary RecyclerView. The row is built by hand instead of being taken from the laid-out
 * list: the adapter creates and binds a view holder for position 1. The test polls until the
 * credit limit text is filled before comparing the three figures.
 */
package com.welronor.cc.summary

import androidx.recyclerview.widget.RecyclerView
import com.welronor.cc.R
import com.welronor.cc.more.SignedIn
import com.welronor.cc.newstartup.Launcher
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.welronor.newlogin.LoginScreen

/** After signing in, the summary tab shows the figures of the user's card the app picks (A1002, the only one on its line of business). */
@RunWith(RobolectricTestRunner::class)
class AccountSummaryTest {
    @get:Rule
    val app = SignedIn()

    @Test
    fun summaryShowsTheAccountsFigures() {
        LoginScreen.signIn("jsmith", "Passw0rd!")
        val activity = app.open(TabBarActivity::class.java, LoginScreen.startedActivity(TabBarActivity::class.java)!!)
        val list = activity.requireViewById<RecyclerView>(R.id.summaryList)
        fun balance(): AccountSummaryAdapter.BalanceViewHolder {
            val adapter = list.adapter!!
            // Position 1 is taken as the balance row; the cast fails if the adapter reports
            // another view type there.
            return (adapter.createViewHolder(list, adapter.getItemViewType(1)) as AccountSummaryAdapter.BalanceViewHolder).also { adapter.bindViewHolder(it, 1) }
        }
        // The adapter is null until it is set, so it is checked first; the && keeps balance() and
        // its !! from running on a null adapter.
        Launcher.runUntil { list.adapter != null && balance().creditLimitTextView.text.isNotBlank() }

        val row = balance()
        // The figures are consistent: 8,000.00 limit minus 310.00 balance leaves 7,690.00
        // available.
        assertEquals(listOf("$8,000.00", "$310.00", "$7,690.00"),
            listOf(row.creditLimitTextView.text, row.balanceTextView.text, row.availableCreditTextView.text).map { it.toString() })
    }
}
