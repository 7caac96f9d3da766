/*
 * Drives a credit limit increase request through CLIActivity against the server's account record.
 * signIn sets cli_eligible on the record before signing in, so the account loads with it. request
 * fills the desired limit and the income, taps submit and polls for a CreditLimitResultFragment,
 * returning null when none appears within the wait. Tests then check the result screen's title,
 * its secondary button and limit texts, the form's inline error, and credit_limit on the server,
 * which changes only on approval.
 */
package com.welronor.cc.cli

import android.view.View
import com.welronor.cc.R
import com.welronor.cc.more.ManageAccountFragment
import com.welronor.cc.more.SignedIn
import com.welronor.cc.newstartup.Launcher
import com.welronor.cc.summary.TabBarActivity
import com.welronor.newlogin.LoginScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The signed-in card (A1002, limit 8000) asks for a higher limit; the stand-in server decides from the income. */
@RunWith(RobolectricTestRunner::class)
class CreditLimitIncreaseTest {
    @get:Rule
    val app = SignedIn()

    private fun account() = app.server.data.find("accounts", "account_alias", "A1002")

    private fun signIn(eligible: Boolean = true) {
        // The flag is stored as a JSON boolean, and the cli_eligible check reads it back with
        // asBoolean.
        account().addProperty("cli_eligible", eligible)
        LoginScreen.signIn("jsmith", "Passw0rd!")
        LoginScreen.startedActivity(TabBarActivity::class.java)
    }

    /**
     * Opening CLIActivity from its own intent skips the Manage Account path.
     */
    private fun open(): CLIActivity = app.open(CLIActivity::class.java, CLIActivity.newIntent(RuntimeEnvironment.getApplication()))

    /** Types the limit and income on the request screen, taps request and answers the result screen it moves to. */
    private fun request(activity: CLIActivity, limit: String, income: String, wait: Long = 20_000): CreditLimitResultFragment? {
        // The form is found by its tag; the cast throws if that tag holds another fragment.
        val form = activity.supportFragmentManager.findFragmentByTag("request_cli_tag") as CreditLimitRequestFragment
        form.binding.desiredLimitEt.setText(limit)
        form.binding.netIncomeEt.setText(income)
        Launcher.tap(form.binding.submitButton)
        // Callers that expect no result pass a shorter wait; polling then ends without a result
        // screen and null is returned.
        Launcher.runUntil(wait) { result(activity) != null }
        return result(activity)
    }

    private fun result(activity: CLIActivity) = activity.supportFragmentManager.fragments.filterIsInstance<CreditLimitResultFragment>().firstOrNull()

    private fun title(fragment: CreditLimitResultFragment) = fragment.binding.toolbar.title.text.toString()

    @Test
    fun anIncreaseAskedFromManageAccountIsGrantedAndShown() {
        signIn()
        val manage = app.open(46)
        val fragment = manage.supportFragmentManager.findFragmentById(R.id.inflater_tab) as ManageAccountFragment
        // The binding is a private field read by reflection, and a click on its textView starts
        // CLIActivity.
        val binding = ManageAccountFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(fragment)
        (binding as app.ui.binding.ToolbarPanelBinding).textView.performClick()
        val activity = app.open(CLIActivity::class.java, LoginScreen.startedActivity(CLIActivity::class.java)!!)

        // Asking for 9000 on an income of 85000 is granted in full.
        val shown = request(activity, "9000", "85000")!!

        assertEquals(activity.getString(R.string.cli_result_approved_full_title), title(shown))
        // The screen formats both limits as currency, $9,000.00 new and $8,000.00 previous, while
        // the server stores the plain decimal 9000.00.
        assertEquals("$9,000.00 $8,000.00", "${shown.binding.newCreditLimitTv.text} ${shown.binding.previousCreditLimitTv.text}")
        assertEquals("9000.00", account().get("credit_limit").asString)
    }

    @Test
    fun theServersRefusalsShowTheirResultScreens() {
        signIn()
        // An income of 400 raises the most the server grants by 40, under the 50 an increase needs.
        val denied = request(open(), "9000", "400")!!
        assertEquals(activityString(R.string.cli_result_denied_title), title(denied))
        // Only a referral offers No thanks: the denied screen shows no blank button.
        assertEquals(View.GONE, denied.binding.secondaryButton.visibility)
        // 8020 passes the screen's check (above 8000) but the server wants at least 50 more: not available, call us.
        assertEquals(activityString(R.string.cli_result_referred_title), title(request(open(), "8020", "85000")!!))
        // After both refusals the stored limit is still 8000.00.
        assertEquals("8000.00", account().get("credit_limit").asString)
    }

    @Test
    fun anUnreachableServerShowsTheErrorDialogAndStaysOnTheForm() {
        signIn()
        val activity = open()
        // The server stops after the activity has opened, so only the request itself fails.
        app.server.stop()

        // Within 5 seconds no result screen appears, and the form stays open.
        assertEquals(null, request(activity, "9000", "85000", wait = 5000))

        assertTrue(LoginScreen.dialogText(), LoginScreen.dialogText().contains(activity.getString(R.string.cli_error_dialog_label)))
    }

    @Test
    fun aLimitNotAboveTheCurrentOneIsRefusedOnTheScreen() {
        signIn()
        val activity = open()

        // 8000 equals the current limit and is not above it, so the form refuses it and never
        // moves on; 2 seconds is enough to show nothing arrives.
        assertEquals(null, request(activity, "8000", "85000", wait = 2000))

        val form = activity.supportFragmentManager.findFragmentByTag("request_cli_tag") as CreditLimitRequestFragment
        assertEquals(View.VISIBLE, form.binding.desiredLimitErrorTv.visibility)
        assertEquals(activity.getString(R.string.cli_request_desired_limit_error_message), form.binding.desiredLimitErrorTv.text.toString())
        // The refusal on the screen leaves the account's eligibility unchanged.
        assertTrue(account().get("cli_eligible").asBoolean)
    }

    @Test
    fun anIneligibleAccountOpensOnTheCallUsResult() {
        signIn(eligible = false)

        // No request is made: an ineligible account opens straight on the result screen.
        val shown = result(open())!!

        assertEquals(activityString(R.string.cli_result_referred_title), title(shown))
        // The referred screen is the one result that shows the secondary No thanks button.
        assertEquals(View.VISIBLE, shown.binding.secondaryButton.visibility)
    }

    /**
     * Strings come from the application context, so they can be read once the activity is not in
     * reach.
     */
    private fun activityString(id: Int) = RuntimeEnvironment.getApplication().getString(id)
}
