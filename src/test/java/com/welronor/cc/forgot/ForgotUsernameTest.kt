/*
 * Drives the forgot-username screens inside InflaterActivity under the SignedIn rule. detailsForm
 * builds the activity and fills in the details, send submits them and returns the security
 * question's view, and answer types an answer and clicks continue. The tests follow the flow to
 * its ends: the right answer starts StartUpActivity with the found username, and an empty answer
 * shows a field error. Three wrong answers each need their dialog dismissed before the activity
 * finishes, and a dual card's security code is checked before the question opens.
 * Launcher.runUntil is the wait between each action and the screen it leads to.
 */
package com.welronor.cc.forgot

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.ui.binding.FormBinding3
import com.welronor.cc.InflaterActivity
import com.welronor.cc.R
import com.welronor.cc.forgot.username.ForgotUsernameFragment
import com.welronor.cc.newstartup.Launcher
import com.welronor.cc.newstartup.StartUpActivity
import com.welronor.cc.otplogin.AppSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import com.welronor.cc.more.SignedIn

/** Forgot username, from the details form through the security question back to the start. */
@RunWith(RobolectricTestRunner::class)
class ForgotUsernameTest {

    @get:Rule
    val standIn = SignedIn()
    private val server get() = standIn.server

    /**
     * Opens the form as the host screen does (flow 12) and fills in jsmith's [card] and details. Leaving the number field looks
     * up the card type: a store card needs no security code, and for a dual card the Next key goes on to the code's help.
     */
    private fun detailsForm(card: String = "6011000000001234", dual: Boolean = false): Pair<InflaterActivity, FormBinding3> {
        val intent = InflaterActivity.createIntent(RuntimeEnvironment.getApplication(), 12, Bundle())
        val activity = Robolectric.buildActivity(InflaterActivity::class.java, intent).setup().get()
        // The form is bound to whatever fragment the inflater_tab container holds after setup, and
        // the !! fails the test if none is there yet.
        val form = FormBinding3.bind(activity.supportFragmentManager.findFragmentById(R.id.inflater_tab)!!.requireView())
        form.accountNumber.setText(card)
        // Calling the listener directly with false acts as the field losing focus without moving
        // focus anywhere.
        form.accountNumber.onFocusChangeListener.onFocusChange(form.accountNumber, false)
        // Waiting here keeps the later fields from being filled before the card lookup has changed
        // the form.
        Launcher.runUntil { if (dual) form.accountNumber.nextFocusForwardId == R.id.helpButton else form.buttonContainer.visibility == View.GONE }
        form.lastFourSsn.setText("6789")
        form.dobField.setText("01 - 15 - 1980")
        return activity to form
    }

    /** Sends the form; the security question opens over it. */
    private fun InflaterActivity.send(form: FormBinding3): View {
        // Tapping cancelButton is what submits the details in this form.
        Launcher.tap(form.cancelButton)
        Launcher.runUntil { supportFragmentManager.findFragmentById(R.id.inflater_tab) is RSAQuestionFragment }
        assertEquals(View.GONE, form.root.visibility)
        return supportFragmentManager.findFragmentById(R.id.inflater_tab)!!.requireView()
    }

    private fun questionScreen(): Pair<InflaterActivity, View> {
        val (activity, form) = detailsForm()
        return activity to activity.send(form)
    }

    private fun View.answer(text: String) {
        requireViewById<EditText>(R.id.security_question_answer).setText(text)
        requireViewById<View>(R.id.continue_btn).performClick()
        // The click listener takes no further click until the main thread has run once.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theRightAnswerGoesBackToTheStartWithTheUsername() {
        val (activity, question) = questionScreen()
        assertEquals("What is the name of your first pet?", question.requireViewById<TextView>(R.id.security_question).text.toString())

        question.answer("Rex")
        var next: Intent? = null
        // nextStartedActivity takes the intent off Robolectric's queue, so it is kept in next the
        // moment it appears; asking again would return the following one or null.
        Launcher.runUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        assertEquals(StartUpActivity::class.java.name, next!!.component!!.className)
        assertEquals("jsmith", next!!.getStringExtra("found_username"))
    }

    @Test
    fun emptyAndWrongAnswersAreRefusedAndTooManyCloseTheFlow() {
        val (activity, question) = questionScreen()
        question.answer("")
        assertEquals(activity.getString(R.string.field_not_empty), question.requireViewById<TextView>(R.id.security_question_error).text.toString())
        // An empty answer is refused on the screen itself, with no dialog.
        assertTrue(AppSdk.dialogs().isEmpty())

        val ok = activity.getString(R.string.ok)
        repeat(3) {
            question.answer("cat")
            // The dialogs' text holds button labels in quotes, so this waits until a dialog with
            // the OK button shows.
            Launcher.runUntil { AppSdk.dialogs().contains("\"$ok\"") }
            if (it == 0) assertTrue(AppSdk.dialogs().contains(activity.getString(R.string.generic_error)))
            // Before each OK the activity is still open; only after the third dismissal does it
            // finish.
            assertFalse(activity.isFinishing)
            AppSdk.click(ok)
        }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aDualCardsWrongSecurityCodeIsRefusedAndTheRightOneOpensTheQuestion() {
        val (activity, form) = detailsForm("5424000000005678", dual = true)
        form.securityCode.setText("123")
        Launcher.tap(form.cancelButton)
        val ok = activity.getString(R.string.ok)
        Launcher.runUntil { AppSdk.dialogs().contains("\"$ok\"") }
        assertTrue(AppSdk.dialogs().contains(activity.getString(R.string.verification_number_err_msg)))
        AppSdk.click(ok)
        // After the refused code the form stays shown and the details fragment is still in place,
        // so the corrected code can be sent from the same form.
        assertEquals(View.VISIBLE, form.root.visibility)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.inflater_tab) is ForgotUsernameFragment)

        form.securityCode.setText("456")
        val question = activity.send(form)
        assertEquals("What is the name of your first pet?", question.requireViewById<TextView>(R.id.security_question).text.toString())
    }
}
