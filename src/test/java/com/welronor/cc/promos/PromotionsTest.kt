/*
 * Signs in and follows Promotions from the summary list to PromoListFragment, then to
 * PromoDetailsFragment, checking the texts each shows. The local rows helper creates and binds a
 * view holder for every adapter item, so all rows are read without scrolling. shown returns
 * whatever fragment fills fragment_container.
 */
package com.welronor.cc.promos

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.welronor.cc.R
import com.welronor.cc.more.SignedIn
import com.welronor.cc.newstartup.Launcher
import com.welronor.cc.promos.promodetails.PromoDetailsFragment
import com.welronor.cc.summary.TabBarActivity
import com.welronor.newlogin.LoginScreen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the summary, Promotions lists the signed-in card's (A1002) promotion, and tapping it opens its details with its figures. */
@RunWith(RobolectricTestRunner::class)
class PromotionsTest {
    @get:Rule
    val app = SignedIn()

    @Test
    fun theAccountsPromotionListsAndOpensItsDetails() {
        LoginScreen.signIn("jsmith", "Passw0rd!")
        val home = app.open(TabBarActivity::class.java, LoginScreen.startedActivity(TabBarActivity::class.java)!!)
        // The views made here are new and unattached; clicking one runs the listeners bound to it.
        fun rows(list: RecyclerView): List<View> {
            val adapter = list.adapter ?: return emptyList()
            return (0 until adapter.itemCount).map { adapter.createViewHolder(list, adapter.getItemViewType(it)).also { h -> adapter.bindViewHolder(h, it) }.itemView }
        }
        fun shown(): Fragment? = home.supportFragmentManager.findFragmentById(R.id.fragment_container)
        val summary = home.requireViewById<RecyclerView>(R.id.summaryList)
        // Waits for the session's promotions and for the summary to have rows.
        Launcher.runUntil { app.app.session.getAccountPromotions() != null && rows(summary).isNotEmpty() }
        // The summary row whose text includes "Promotions".
        rows(summary).first { Launcher.screenText(it).contains("\"Promotions\"") }.performClick()
        Launcher.runUntil { shown() is PromoListFragment }

        val promotions = rows((shown() as PromoListFragment).binding.recyclerView)
        val listed = promotions.joinToString("") { Launcher.screenText(it) }
        // The listed text is the failure message; one assertion checks the row count, the status
        // and the balance together.
        assertEquals(listed, listOf(2, true, true), listOf(promotions.size, listed.contains("\"Active\""), listed.contains("\"$1,875.50\"")))
        // The second row's linear_layout_2 opens the details.
        promotions[1].requireViewById<View>(R.id.linear_layout_2).performClick()
        Launcher.runUntil { shown() is PromoDetailsFragment }

        val details = shown()!!.requireView()
        // Six detail fields in order: balance, status, expiry date, initial purchase, purchase
        // date and description.
        assertEquals(listOf("$1,875.50", "Active", "March 14, 2028", "$2,400.00", "September 14, 2026", "No interest if paid in full in 18 months"),
            listOf(R.id.promo_details_balance_txt, R.id.promo_details_status_txt, R.id.promo_details_exp_date, R.id.promo_details_initial_purchase,
                R.id.promo_details_initial_date, R.id.promo_details_description_txt).map { details.requireViewById<android.widget.TextView>(it).text.toString() })
    }
}
