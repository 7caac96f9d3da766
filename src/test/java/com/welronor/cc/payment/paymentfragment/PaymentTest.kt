/*
 * Drives the payment screen against the server in the SignedIn rule. Each test signs in, opens
 * PaymentActivity and waits for the statement state. It then picks an amount, authorizes, submits
 * and confirms, and reads the server's payments and accounts. Each test finds the new payment as
 * the one whose id is not P9001, the payment already stored. The tests cover paying the minimum
 * from the seeded bank, the amount dialog of a card whose payment date has passed, and an amount
 * the screen rejects before sending.
 */
package com.welronor.cc.payment.paymentfragment

import android.view.View
import android.widget.CheckBox
import com.welronor.cc.R
import com.welronor.cc.more.SignedIn
import com.welronor.cc.newstartup.Launcher
import com.welronor.cc.otplogin.AppSdk
import com.welronor.cc.payment.PaymentActivity
import com.welronor.cc.payment.PaymentSuccessFragment
import com.welronor.cc.payment.paymentchoices.PaymentAmountDialog
import com.welronor.cc.summary.TabBarActivity
import com.welronor.newlogin.LoginScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    /** The stand-in server; the user signs in through the login screen, which loads the account's balances. */
    @get:Rule
    val app = SignedIn()

    @Test
    fun payingTheMinimumWithTheSeededBankSchedulesItOnTheServerAndEndsWithNoDialog() {
        LoginScreen.signIn("jsmith", "Passw0rd!")
        LoginScreen.startedActivity(TabBarActivity::class.java)
        val activity = app.open(PaymentActivity::class.java)
        // Waits for the statement state, so the account has loaded before any tap.
        Launcher.runUntil { app.app.session.statementState != null }

        activity.requireViewById<CheckBox>(R.id.minimum_checkbox).performClick()
        activity.requireViewById<CheckBox>(R.id.authorization_radio).performClick()
        activity.requireViewById<View>(R.id.payment_submit).performClick()
        // Submit opens a confirmation dialog, and it must be showing before its confirm button is
        // tapped.
        Launcher.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button)!!.performClick()
        // The flow ends when PaymentSuccessFragment has been added.
        Launcher.runUntil { activity.supportFragmentManager.fragments.any { it is PaymentSuccessFragment } }

        // The payments list already holds P9001, so single picks the one created here and fails if
        // there are none or several.
        val payment = app.server.data.list("payments").map { it.asJsonObject }.single { it.get("id").asString != "P9001" }
        // The minimum, 29.00, paid from B501, the bank seeded for the account.
        assertEquals("29.00 B501", payment.get("amount").asString + " " + payment.get("payment_method_id").asString)
        // The payment names its account by alias, and that account's stored balance reflects the
        // payment.
        assertEquals("281.00", app.server.data.find("accounts", "account_alias", payment.get("account_alias").asString).get("current_balance").asString)
        // Launcher.screenText renders each view as its id and its quoted text, so the confirmation
        // number shown must equal the stored payment's id.
        assertTrue(Launcher.screenText(activity.window.decorView).contains("#confirmation_number \"${payment.get("id").asString}\""))
        // AppSdk.dialogs() yields empty text here, since the test expects no dialog left at the
        // end.
        assertEquals("", AppSdk.dialogs())
    }

    @Test
    fun aPastDueCardsAmountDialogShowsThePastDueAndTheMinimumDueNowWhichPays() {
        // Set before sign-in, so the loaded account has a payment date ten days past and counts as
        // past due.
        app.server.data.find("accounts", "account_alias", "A1002").addProperty("next_payment_date", LocalDate.now().minusDays(10).toString())
        LoginScreen.signIn("jsmith", "Passw0rd!")
        LoginScreen.startedActivity(TabBarActivity::class.java)
        val activity = app.open(PaymentActivity::class.java)
        Launcher.runUntil { app.app.session.statementState != null }

        activity.requireViewById<View>(R.id.amount_selector_link).performClick()
        // The dialog fragment is looked up again on each call, because it may not be added yet or
        // may be replaced.
        val amounts = { activity.supportFragmentManager.fragments.filterIsInstance<PaymentAmountDialog>().firstOrNull() }
        // The dialog's texts can only be read once its view exists.
        Launcher.runUntil { amounts()?.view != null }

        val dialog = Launcher.screenText(amounts()!!.requireView())
        // The card's $29.00 minimum was missed and the same is due now: $58.00 in all.
        assertTrue(dialog, dialog.contains("#amount_dialog_min_text \"$58.00\""))
        assertTrue(dialog, dialog.contains("#amount_dialog_past_due_text \"$29.00\""))
        assertTrue(dialog, dialog.contains("#amount_dialog_total_min_text \"$29.00\""))
        assertTrue(dialog, dialog.contains("#amount_dialog_past_due_notice \"${activity.getString(R.string.summary_past_due)}\""))
        // The dialog takes a dialog's width, and both amounts show beside their choices.
        assertTrue(amounts()!!.requireView().width > activity.window.decorView.width / 2)
        listOf(R.id.amount_dialog_past_due_text, R.id.amount_dialog_total_min_text).forEach { assertTrue(amounts()!!.requireView().requireViewById<View>(it).width > 0) }

        // The total minimum due now (formed "29.0" by the account mapping) is paid as 29.00.
        Launcher.tap(amounts()!!.requireView().requireViewById(R.id.amount_dialog_total_min_checkbox))
        // Each fixed run lets the previous tap take effect before the next one.
        Launcher.runUntil(500) { false }
        Launcher.tap(amounts()!!.requireView().requireViewById(R.id.amount_dialog_done))
        Launcher.runUntil(500) { false }
        activity.requireViewById<CheckBox>(R.id.authorization_radio).performClick()
        Launcher.runUntil(500) { false }
        activity.requireViewById<View>(R.id.payment_submit).performClick()
        Launcher.runUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.confirm_button) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button)!!.performClick()
        Launcher.runUntil { activity.supportFragmentManager.fragments.any { it is PaymentSuccessFragment } }
        // The total minimum due now is sent as 29.00.
        assertEquals("29.00", app.server.data.list("payments").map { it.asJsonObject }.single { it.get("id").asString != "P9001" }.get("amount").asString)
    }

    @Test
    fun anAmountAboveTheBalanceShowsItsErrorAndSendsNothing() {
        LoginScreen.signIn("jsmith", "Passw0rd!")
        LoginScreen.startedActivity(TabBarActivity::class.java)
        val activity = app.open(PaymentActivity::class.java)
        Launcher.runUntil { app.app.session.statementState != null }

        // The other-amount choice, which enables a typed amount.
        activity.requireViewById<CheckBox>(R.id.other_radio).performClick()
        // 400.00 is above what is owed, so the screen must refuse it.
        activity.requireViewById<android.widget.EditText>(R.id.otherTxEdit).setText("400.00")
        activity.requireViewById<CheckBox>(R.id.authorization_radio).performClick()
        activity.requireViewById<View>(R.id.payment_submit).performClick()
        // A fixed run, since success here means nothing is sent and there is nothing to wait for.
        Launcher.runUntil(2000) { false }

        assertTrue(Launcher.screenText(activity.window.decorView).contains(activity.getString(R.string.payment_too_high)))
        // Only the payment stored before the test remains.
        assertEquals(listOf("P9001"), app.server.data.list("payments").map { it.asJsonObject.get("id").asString })
    }
}
