/*
 * Checks adding a bank account from the payment screen through AddBankActivity, against the server
 * held by the SignedIn rule. Each test signs in, opens the payment screen and waits for the
 * session's statement state. It then taps add-bank and fills the started form through add. The
 * first test checks the stored bank, the session's account list, and a minimum payment made from
 * the new bank after returning to the payment screen. The second checks that a refused nickname's
 * message is quoted in the dialog and that the server's bank count is unchanged.
 */
package com.welronor.cc.payment.bank

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FormLayoutBinding
import com.welronor.cc.R
import com.welronor.cc.more.SignedIn
import com.welronor.cc.newstartup.Launcher
import com.welronor.cc.payment.PaymentActivity
import com.welronor.cc.payment.PaymentSuccessFragment
import com.welronor.cc.summary.TabBarActivity
import com.welronor.newlogin.LoginScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AddBankTest {
    @get:Rule
    val app = SignedIn()

    @Test
    fun aBankAddedFromThePaymentScreenIsKeptListedAndPaidFrom() {
        LoginScreen.signIn("jsmith", "Passw0rd!")
        LoginScreen.startedActivity(TabBarActivity::class.java)
        // Built with a Robolectric controller rather than app.open, so the test can stop this
        // screen while adding and later restart and resume the same instance.
        val payment = Robolectric.buildActivity(PaymentActivity::class.java).setup()
        // Waits until the session holds the statement state, so the screen has its account data
        // before add-bank is tapped.
        Launcher.runUntil { app.app.session.statementState != null }
        payment.get().requireViewById<View>(R.id.add_bank).performClick()
        // The intent the payment screen started is handed to app.open, so the add screen runs with
        // what it was launched with.
        val activity = app.open(AddBankActivity::class.java, LoginScreen.startedActivity(AddBankActivity::class.java))
        // The payment screen is paused and stopped while the add screen is in front, as it would
        // be on leaving it.
        payment.pause().stop()
        val form = FormLayoutBinding.bind(activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0))

        add(form, "Rainy")
        Launcher.runUntil { activity.isFinishing }

        // The last stored bank is taken to be the one just added.
        val bank = app.server.data.list("banks").last().asJsonObject
        // Joins two fields so one assertion checks both: 7766 is the last four digits of the
        // 99887766 that add types, and 011000015 is the routing number it types.
        assertEquals("7766 011000015", bank.get("last4_bank_acct_number").asString + " " + bank.get("routing_number").asString)
        // The session now lists the existing account followed by the new one.
        assertEquals(listOf("4321", "7766"), app.app.session.items!!.map { it.accountNumberDisplay })

        // Back on the payment screen the new bank is listed, and the minimum is paid from it.
        payment.restart().resume()
        // The condition is never true, so this runs the app for the whole limit, letting the
        // restarted screen reload its banks.
        Launcher.runUntil(2000) { false }
        val screen = payment.get()
        val banks = screen.requireViewById<RecyclerView>(R.id.line_selected_bank_account)
        // Two rows: the seeded bank and the one just added.
        assertEquals(2, banks.childCount)
        // The second row is the new bank, so the payment is made from it.
        banks.getChildAt(1).performClick()
        Launcher.runUntil(500) { false }
        screen.requireViewById<CheckBox>(R.id.minimum_checkbox).performClick()
        screen.requireViewById<CheckBox>(R.id.authorization_radio).performClick()
        screen.requireViewById<View>(R.id.payment_submit).performClick()
        Launcher.runUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.confirm_button) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button)!!.performClick()
        Launcher.runUntil { screen.supportFragmentManager.fragments.any { it is PaymentSuccessFragment } }
        // The payments list already holds P9001, so the new payment is the single other entry;
        // single fails if there are none or several.
        val paid = app.server.data.list("payments").map { it.asJsonObject }.single { it.get("id").asString != "P9001" }
        // 29.00 is the minimum, and the payment method must be the new bank's id.
        assertEquals("29.00 " + bank.get("bank_account_id").asString, paid.get("amount").asString + " " + paid.get("payment_method_id").asString)
    }

    @Test
    fun aRefusedNicknameShowsItsMessageInTheDialogAndAddsNothing() {
        LoginScreen.signIn("jsmith", "Passw0rd!")
        LoginScreen.startedActivity(TabBarActivity::class.java)
        val payment = app.open(PaymentActivity::class.java)
        Launcher.runUntil { app.app.session.statementState != null }
        payment.requireViewById<View>(R.id.add_bank).performClick()
        val activity = app.open(AddBankActivity::class.java, LoginScreen.startedActivity(AddBankActivity::class.java))
        val form = FormLayoutBinding.bind(activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // The bank count before the refused add, for the comparison below.
        val banks = app.server.data.list("banks").size()

        add(form, "Credit Union")
        Launcher.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        val dialog = Launcher.screenText(ShadowDialog.getLatestDialog().window!!.decorView)
        // The message is shown in quotes, which is how Launcher.screenText renders a view's text.
        assertTrue(dialog, dialog.contains("\"${activity.getString(R.string.nicknamenospec)}\""))
        // A refused add stores nothing.
        assertEquals(banks, app.server.data.list("banks").size())
    }

    /** Fills the checking account's routing and account numbers and [nickname], agrees and taps Add. */
    private fun add(form: FormLayoutBinding, nickname: String) {
        // Selects the checking option.
        form.optionRadio.performClick()
        // The form's fields are reused: the name field takes the routing number.
        form.nameInput.setText("011000015")
        // The account number goes into the email field and, again, into the phone field.
        form.emailInput.setText("99887766")
        form.phoneInput.setText("99887766")
        // The nickname goes into the address field.
        form.addressInput.setText(nickname)
        form.agreeCheckBox.isChecked = true
        // The secondary button is Add.
        Launcher.tap(form.secondaryButton)
    }
}
