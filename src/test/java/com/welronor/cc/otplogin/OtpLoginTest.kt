/*
 * Signs users in through the graph's SDK or the app's login screen against the SignedIn rule's
 * server data, then steps through the code delivery, code entry and SSN softener screens. signIn
 * checks which callback the SDK answers with; codeScreen takes mjones from the delivery list to
 * the code screen by capturing the next started intent and building that activity itself. Expected
 * codes and attempt counts are read from the server's auth_sessions records, and success is judged
 * by the TabBarActivity intent, the session's account and the server's tokens.
 */
package com.welronor.cc.otplogin

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import app.ui.binding.CardListBinding
import app.ui.binding.PinEntryBinding
import app.ui.binding.PinEntryBinding2
import com.alimuzaffar.lib.pin.PinEntryEditText
import com.welronor.cc.R
import com.welronor.cc.newstartup.Launcher
import com.welronor.cc.otplogin.otplogindelivery.OtpLoginDeliveryActivity
import com.welronor.cc.otplogin.otploginsoftener.OtpLoginSoftenerActivity
import com.welronor.cc.otplogin.otpvalidatelogin.OtpValidateLoginActivity
import com.welronor.cc.summary.TabBarActivity
import androidx.recyclerview.widget.RecyclerView
import com.welronor.newlogin.LoginScreen
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.OTPLoginCallbacks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import com.welronor.cc.more.SignedIn

/** Signing in with a one-time code (delivery, code entry) or the SSN softener. */
@RunWith(RobolectricTestRunner::class)
class OtpLoginTest {

    @get:Rule
    val standIn = SignedIn()
    private val server get() = standIn.server

    /** Signs [user] in with the app's SDK as the login screen does, expecting the [step] it asks for. */
    private fun signIn(user: String, password: String, step: String): Array<Any?> {
        val (name, args) = AppSdk.answer(OTPLoginCallbacks::class.java) { AppSdk.graph().syfSdk().otpLogin(it, user, password, false, true) }
        // The callback name is the step the SDK needs next; a different one fails here with both
        // names.
        assertEquals(step, name)
        return args
    }

    /** mjones signs in; the delivery screen opens with the SDK's numbers as the login screen passes them, and sends a text. */
    private fun codeScreen(): OtpValidateLoginActivity {
        // Argument 1 of onOTPRequired holds the masked numbers, passed on unchanged as
        // PHONE_NUMBERS.
        val numbers = signIn("mjones", "Secret#22", "onOTPRequired")[1] as ArrayList<*>
        val intent = Intent(RuntimeEnvironment.getApplication(), OtpLoginDeliveryActivity::class.java).putExtra("PHONE_NUMBERS", numbers)
        val delivery = Robolectric.buildActivity(OtpLoginDeliveryActivity::class.java, intent).setup().get()
        // The footer sends a text to the checked number, and the screen passes that number on as
        // PHONE.
        Launcher.tap(CardListBinding.bind(AppSdk.root(delivery)).footerButton)
        var next: Intent? = null
        // Robolectric records the next activity instead of starting it, so the captured intent is
        // built by hand below.
        Launcher.runUntil { shadowOf(delivery).nextStartedActivity?.also { next = it } != null }
        assertEquals("XXX-XXX-0002", next!!.getStringExtra("PHONE"))
        return Robolectric.buildActivity(OtpValidateLoginActivity::class.java, next!!).setup().get()
    }

    private fun OtpValidateLoginActivity.enter(code: String): PinEntryBinding2 =
        PinEntryBinding2.bind(AppSdk.root(this)).apply {
            otpEntryField.setText(code)
            assertEquals(getString(R.string.otp_validate_verify_button), submitButton.text.toString())
            Launcher.tap(submitButton)
        }

    private fun session() = server.data.find("auth_sessions", "username", "mjones")
    private fun issuedCode() = session().get("otp_code").asString
    /**
     * Any code but the issued one: 1111 when the issued code is 0000, otherwise 0000.
     */
    private fun wrongCode() = if (issuedCode() == "0000") "1111" else "0000"

    @Test
    fun tappingAnotherNumberMovesTheCheckToIt() {
        val intent = Intent(RuntimeEnvironment.getApplication(), OtpLoginDeliveryActivity::class.java).putExtra("PHONE_NUMBERS", arrayListOf("XXX-XXX-0002", "XXX-XXX-0003"))
        val delivery = Robolectric.buildActivity(OtpLoginDeliveryActivity::class.java, intent).setup().get()
        val list = CardListBinding.bind(AppSdk.root(delivery)).recyclerView
        // One flag per row, in order; after tapping row 1 it goes to [false, true].
        fun checked() = (0 until list.childCount).map { list.getChildAt(it).requireViewById<RadioButton>(R.id.radio_button).isChecked }
        Launcher.runUntil { list.childCount == 2 }

        // Taps the row's container, not its radio button, so the row's own click must move the
        // check.
        Launcher.tap(list.getChildAt(1).requireViewById(R.id.item_container))
        // The list may rebind its rows after the click, so the check is awaited for up to 2,000 ms
        // before the assertion.
        Launcher.runUntil(2_000) { checked() == listOf(false, true) }
        assertEquals(listOf(false, true), checked())
    }

    @Test
    fun theCodeTheServerTextedSignsInAndHomeOpensOnTheAccount() {
        val screen = codeScreen()
        // The code field is as wide as its row, so its boxes show.
        PinEntryBinding2.bind(AppSdk.root(screen)).otpEntryField.also {
            assertEquals((it.parent as View).width, it.width)
            // Each digit of the code sent shows in a box of its own.
            val boxes = PinEntryEditText::class.java.getDeclaredField("mNumChars").apply { isAccessible = true }.getFloat(it)
            assertEquals(boxes.toInt(), issuedCode().length)
        }
        screen.enter(issuedCode())
        // The right code starts home, and the server's tokens, the session account and its
        // authentication all reflect mjones's A2001 account.
        val intent = LoginScreen.startedActivity(TabBarActivity::class.java)
        assertNotNull("the home screen was not started", intent)
        assertNotNull(server.data.find("tokens", "username", "mjones"))
        assertEquals("A2001", AppSdk.graph().session().account?.accountId)
        assertTrue(AppSdk.graph().session().isAuthenticated())

        // Home opens on the summary of the account signed in with.
        val list = standIn.open(TabBarActivity::class.java, intent).requireViewById<RecyclerView>(R.id.summaryList)
        // Binds row 1 of the summary adapter into a new holder and reads its text, so the balance
        // is read even before that row is laid out; empty while the adapter has fewer than two
        // rows.
        fun balance() = list.adapter?.takeIf { it.itemCount > 1 }?.let { adapter ->
            Launcher.screenText(adapter.createViewHolder(list, adapter.getItemViewType(1)).also { adapter.bindViewHolder(it, 1) }.itemView)
        }.orEmpty()
        Launcher.runUntil { balance().contains("$3,000.00") }
        // Passes the row text as the message, so a failure shows what row 1 held.
        assertTrue(balance(), balance().contains("$3,000.00"))
    }

    @Test
    fun wrongCodesShowTheErrorAndTheLastOneBlocks() {
        val screen = codeScreen()
        val binding = screen.enter(wrongCode())
        // A wrong code shows otp_incorrect_code and empties the field, while the server counts
        // each try in otp_attempts.
        Launcher.runUntil { binding.errorField.visibility == View.VISIBLE }
        assertEquals(screen.getString(R.string.otp_incorrect_code), binding.errorField.text.toString())
        assertEquals("", binding.otpEntryField.text.toString())

        screen.enter(wrongCode())
        // Waits for the server's count of 2 and the emptied field before the third try, so the
        // tries do not overlap.
        Launcher.runUntil { session().get("otp_attempts").asInt == 2 && binding.otpEntryField.text.toString().isEmpty() }
        screen.enter(wrongCode())
        val title = screen.getString(R.string.error_code)
        // The third wrong code blocks: an error_code dialog replaces the inline error, and
        // otp_attempts reads 3.
        Launcher.runUntil { AppSdk.dialogs().contains(title) }
        assertTrue(AppSdk.dialogs().contains(title))
        assertEquals(3, session().get("otp_attempts").asInt)
    }

    @Test
    fun theRightSsnSignsInThroughTheLoginScreenAndHomeOpensOnTheAccount() {
        // Here the sign-in goes through the login screen, which starts the softener; its result is
        // handed back by hand below.
        val login = LoginScreen.signIn("kchen", "Garden*77")
        val intent = LoginScreen.startedActivity(OtpLoginSoftenerActivity::class.java)!!
        val screen = Robolectric.buildActivity(OtpLoginSoftenerActivity::class.java, intent).setup().get()
        PinEntryBinding.bind(AppSdk.root(screen)).apply {
            assertEquals((ssnEntry.parent as View).width, ssnEntry.width)
            // On this layout cancelButton submits the SSN, and 4444 is the number the server
            // accepts for kchen.
            ssnEntry.setText("4444"); cancelButton.performClick()
        }
        Launcher.runUntil { screen.isFinishing }
        // Delivers the softener's result code to the login activity as its activity result, which
        // then starts home.
        shadowOf(login).receiveResult(intent, shadowOf(screen).resultCode, null)

        assertNotNull("the home screen was not started", LoginScreen.startedActivity(TabBarActivity::class.java))
        assertEquals("A3001", AppSdk.graph().session().account?.accountId)
    }

    @Test
    fun theSsnStepRefusesShortEntriesAndCountsWrongNumbers() {
        // Only the SDK signs in here, so the softener is built without an intent.
        signIn("kchen", "Garden*77", "onOTPSoftenerRequired")
        val screen = Robolectric.buildActivity(OtpLoginSoftenerActivity::class.java).setup().get()
        val binding = PinEntryBinding.bind(AppSdk.root(screen))
        fun enter(ssn: String) { binding.ssnEntry.setText(ssn); binding.cancelButton.performClick() }

        // Fewer than four digits fail locally: the short message shows and the server's session
        // has no ssn_attempts yet.
        enter("12")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(screen.getString(R.string.otp_error_message_ssn_lessthan4), binding.errorText.text.toString())
        assertFalse(server.data.find("auth_sessions", "username", "kchen").has("ssn_attempts"))
        enter("0000")
        // Each four-digit entry reaches the server: the first wrong one gives the invalid message,
        // the second the one attempt remaining warning, with ssn_attempts at 2.
        Launcher.runUntil { binding.errorText.text.toString() == screen.getString(R.string.default_response_invalid_method) }
        enter("0000")
        Launcher.runUntil { binding.errorText.text.toString() == screen.getString(R.string.error_block_one_attempt_remaining) }
        assertEquals(screen.getString(R.string.error_block_one_attempt_remaining), binding.errorText.text.toString())
        assertEquals(2, server.data.find("auth_sessions", "username", "kchen").get("ssn_attempts").asInt)
    }
}
