/*
 * Walks from sign-in through the summary list to ManageRewardsActivity and on to the web page it
 * starts. rewardsScreen seeds a rewards balance on the server's account record before signing in.
 * It finds summary rows by creating and binding every adapter position, then opens the rewards
 * activity the Manage rewards row started. One test decodes the SAML assertion handed to
 * WebViewActivity. The other changes the account's username on the server so the button ends in a
 * try-again dialog.
 */
package com.welronor.cc.summary.rewards

import android.util.Base64
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.welronor.cc.R
import com.welronor.cc.more.SignedIn
import com.welronor.cc.newstartup.Launcher
import com.welronor.cc.summary.TabBarActivity
import com.welronor.cc.webview.WebViewActivity
import com.welronor.newlogin.LoginScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The summary shows the signed-in card's (A1002) rewards points, and Manage rewards opens the
 * rewards screen, whose button posts the stand-in's SAML token for the account to the rewards page.
 */
@RunWith(RobolectricTestRunner::class)
class ManageRewardsTest {
    @get:Rule
    val app = SignedIn()

    private fun rewardsScreen(): AppCompatActivity {
        // The balance is set before sign-in so the summary's first load already carries it.
        app.server.data.find("accounts", "account_alias", "A1002").addProperty("rewards_balance", "1575")
        LoginScreen.signIn("jsmith", "Passw0rd!")
        val home = app.open(TabBarActivity::class.java, LoginScreen.startedActivity(TabBarActivity::class.java)!!)
        val list = home.requireViewById<RecyclerView>(R.id.summaryList)
        fun row(text: String): View? {
            // Returning null while the adapter is unset lets runUntil keep polling instead of
            // failing.
            val adapter = list.adapter ?: return null
            return (0 until adapter.itemCount).map { adapter.createViewHolder(list, adapter.getItemViewType(it)).also { h -> adapter.bindViewHolder(h, it) }.itemView }
                .firstOrNull { Launcher.screenText(it).contains(text) }
        }
        // The summary shows the raw "1575 points", while the rewards screen below shows "1,575
        // points" with grouping.
        Launcher.runUntil { row("1575 points") != null }
        row("Manage rewards")!!.performClick()
        // The row click yields an intent; opening it here makes the rewards screen actually run.
        return app.open(ManageRewardsActivity::class.java, LoginScreen.startedActivity(ManageRewardsActivity::class.java)!!)
    }

    @Test
    fun summaryPointsThenTheTokenGoesToTheRewardsPage() {
        val rewards = rewardsScreen()
        assertTrue(Launcher.screenText(rewards.window.decorView).contains("1,575 points"))

        rewards.requireViewById<View>(R.id.submit_button_3).performClick()
        val page = LoginScreen.startedActivity(WebViewActivity::class.java)!!

        // The page URL is the server's base URL plus /rewards.
        assertEquals(app.server.url() + "/rewards", page.getStringExtra("WEB_SITE_URL"))
        // The token extra is Base64 text; decoded, it must name the signed-in user in saml:Subject
        // and hold 1575 as an element value.
        val assertion = String(Base64.decode(page.getStringExtra("KEY_SAML_TOKEN"), Base64.DEFAULT))
        assertTrue(assertion, assertion.contains("<saml:Subject>jsmith</saml:Subject>") && assertion.contains(">1575<"))
        val web = app.open(WebViewActivity::class.java, page).requireViewById<WebView>(R.id.vp_webview)
        assertTrue(shadowOf(web).wasClearCacheCalled()) // only the SAML path clears the cache before its post
    }

    @Test
    fun aRefusedTokenShowsTheTryAgainDialogAndOpensNoPage() {
        val rewards = rewardsScreen()
        // Changed after the screen is open, so the account no longer belongs to the signed-in user
        // when the button asks for the token.
        app.server.data.find("accounts", "account_alias", "A1002").addProperty("username", "mjones")

        rewards.requireViewById<View>(R.id.submit_button_3).performClick()

        // Joins the text of every dialog still showing, so the check finds the label in whichever
        // dialog holds it.
        fun dialogs() = ShadowDialog.getShownDialogs().filter { it.isShowing }.joinToString { Launcher.screenText(it.window!!.decorView) }
        Launcher.runUntil { dialogs().contains(rewards.getString(R.string.dialog_button_label_try_again)) }
        assertTrue(dialogs(), dialogs().contains(rewards.getString(R.string.dialog_button_label_try_again)))
        // The button started no activity at all, so no web page opened.
        assertNull(shadowOf(rewards).nextStartedActivity)
    }
}
