package com.welronor.cc.accounthistory

import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.recyclerview.widget.RecyclerView
import com.welronor.cc.R
import com.welronor.cc.accounthistory.activity.AccountHistoryFragment
import com.welronor.cc.more.SignedIn
import com.welronor.cc.newstartup.Launcher
import com.welronor.cc.summary.TabBarActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.welronor.newlogin.LoginScreen

/** J16: the History tab lists the transactions of the signed-in card (A1002), none of the user's other card. */
@RunWith(RobolectricTestRunner::class)
class AccountHistoryTest {
    @get:Rule
    val app = SignedIn()

    @Test
    fun historyTabListsTheAccountsTransactions() {
        LoginScreen.signIn("jsmith", "Passw0rd!")
        val activity = app.open(TabBarActivity::class.java, LoginScreen.startedActivity(TabBarActivity::class.java)!!)
        activity.requireViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_history
        fun history() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<AccountHistoryFragment>().firstOrNull()
        Launcher.runUntil { history()?.adapter != null }

        val adapter = history()!!.adapter!!
        val list = history()!!.requireView().requireViewById<RecyclerView>(R.id.list)
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
                .let { Launcher.screenText(it.itemView) }
        }
        assertEquals(rows.toString(), listOf(true), rows.map { it.contains("SMILE DENTAL GROUP") })
    }
}
