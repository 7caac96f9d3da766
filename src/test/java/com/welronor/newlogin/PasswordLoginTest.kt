/*
 * Drives the login screen through LoginScreen.signIn, which types into both fields and taps the
 * primary button. Each test then waits with a LoginScreen helper for a started activity, a dialog
 * or a field error. The user named in the rule's server data decides the outcome: the home screen,
 * an error dialog, a lockout recorded on the server, or the code delivery screen.
 */
package com.welronor.newlogin

import android.view.View
import android.widget.ImageView
import com.google.android.material.textfield.TextInputLayout
import com.welronor.cc.R
import com.welronor.cc.newstartup.Launcher
import com.welronor.cc.otplogin.otplogindelivery.OtpLoginDeliveryActivity
import com.welronor.cc.summary.TabBarActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.junit.Rule
import com.welronor.cc.more.SignedIn

/** Signing in with a user name and password on the login screen the launcher opens. */
@RunWith(RobolectricTestRunner::class)
class PasswordLoginTest {

    /**
     * The rule is applied around each test and provides the server whose user records are checked.
     */
    @get:Rule
    val standIn = SignedIn()
    private val server get() = standIn.server

    @Test
    fun theSeededUserSignsInAndTheHomeScreenOpens() {
        // With no activity argument, signIn first opens a fresh login screen.
        val login = LoginScreen.signIn("jsmith", "Passw0rd!")
        // Each field says what it takes.
        assertEquals("Username", login.requireViewById<TextInputLayout>(R.id.login_email_layout).hint)
        assertEquals("Password", login.requireViewById<TextInputLayout>(R.id.login_password_layout).hint)
        // The left icon must have a drawable set, not only an empty image view.
        assertNotNull(login.requireViewById<ImageView>(R.id.login_left_icon).drawable)
        val biometric = login.requireViewById<ImageView>(R.id.login_right_icon)
        assertNotNull(biometric.drawable)
        assertEquals("Sign in with biometrics", biometric.contentDescription.toString())

        // startedActivity returns null when no matching start came, and the assertion message then
        // names the missing screen.
        val home = LoginScreen.startedActivity(TabBarActivity::class.java)
        assertNotNull("the home screen was not started", home)
        // The signed-in user name is handed to the home screen in an intent extra.
        assertEquals("jsmith", home!!.getStringExtra("SAVE_USERNAME"))
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndTheLimitLocksTheAccount() {
        val activity = LoginScreen.signIn("jsmith", "wrong-1")
        // Sign in takes no second tap until the first is answered, and takes taps again once it is.
        val signIn = activity.requireViewById<View>(R.id.login_primary_button)
        // This is read right after the tap, before the answer is processed, so the button must
        // still be disabled.
        assertFalse(signIn.isEnabled)
        // dialogText runs the app until the dialog shows, which also lets the answer re-enable the
        // button.
        assertTrue(LoginScreen.dialogText().contains(activity.getString(R.string.title_help)))
        assertTrue(signIn.isEnabled)
        // Dismissing matters because dialogText waits for isShowing; the next call therefore waits
        // for a new dialog rather than seeing this one.
        ShadowDialog.getLatestDialog().dismiss()

        // Passing the same activity keeps all three attempts on one screen.
        LoginScreen.signIn("jsmith", "wrong-2", activity)
        LoginScreen.dialogText()
        ShadowDialog.getLatestDialog().dismiss()
        LoginScreen.signIn("jsmith", "wrong-3", activity)

        // The expected lockout text is built from the same resources, with the generic phone
        // number filled in.
        val lockout = activity.getString(R.string.lockout_content, activity.getString(R.string.generic_phone_number))
        assertTrue(LoginScreen.dialogText().contains(lockout))
        // The lock is stored on the server's user record, not only shown on screen.
        assertTrue(server.data.find("users", "username", "jsmith").get("locked").asBoolean)
    }

    @Test
    fun aBlankPasswordMarksOnlyThePasswordField() {
        val activity = LoginScreen.signIn("jsmith", "")
        val password = activity.requireViewById<TextInputLayout>(R.id.login_password_layout)
        // The field error is set asynchronously, so the test waits for it before reading.
        Launcher.runUntil { password.error != null }

        assertEquals(activity.getString(R.string.lbl_incorrect_password), password.error)
        assertNull(activity.requireViewById<TextInputLayout>(R.id.login_email_layout).error)
    }

    @Test
    fun aUserWhoVerifiesByCodeIsSentToTheCodeDeliveryScreen() {
        // In the server data, mjones is a user whose sign-in goes to code delivery.
        LoginScreen.signIn("mjones", "Secret#22")

        val delivery = LoginScreen.startedActivity(OtpLoginDeliveryActivity::class.java)

        assertNotNull("the code delivery screen was not started", delivery)
        // Exactly one phone number is handed to the delivery screen.
        assertEquals(1, delivery!!.getStringArrayListExtra("PHONE_NUMBERS")!!.size)
    }
}
