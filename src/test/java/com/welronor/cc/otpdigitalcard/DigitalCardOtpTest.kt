/*
 * Drives the digital card's one-time code and CVV screens against a server started anew for each
 * test, its URL published as app.server.url. Before each test the graph's SDK signs jsmith in; a
 * card request then fails with code info, which open passes as OTP_INFO to InflaterActivity along
 * with a flow number. codeEntry walks the delivery choice to the code screen, and the tests read
 * the expected code from the server's otp_sessions record. Success is judged by the host finishing
 * with RESULT_OK and the same card request then succeeding.
 */
package com.welronor.cc.otpdigitalcard

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import app.ui.binding.CardListBinding
import app.ui.binding.PinEntryBinding2
import app.ui.binding.PinEntryLayoutBinding
import app.zalvolin.account.ZalvoLinAccount
import com.google.gson.Gson
import com.welronor.cc.InflaterActivity
import com.welronor.cc.R
import com.welronor.cc.newstartup.Launcher
import com.welronor.cc.otplogin.AppSdk
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.digitalcard.DigitalCardCallback
import com.welronor.synchronysdk.digitalcard.DigitalCardErrorResponse
import com.welronor.synchronysdk.login.LoginCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The digital card's one-time code for this device, and the CVV entry. */
@RunWith(RobolectricTestRunner::class)
class DigitalCardOtpTest {

    private lateinit var server: StandInServer
    private lateinit var syf: Syf

    @Before
    fun startServer() {
        // Each test has its own server and its own sign-in, so code sessions and attempt counts
        // start fresh every time.
        server = StandInServer.start()
        System.setProperty("app.server.url", server.url())
        syf = AppSdk.graph().syfSdk()
        // answer returns the first callback the SDK calls; any name but onLoginResponse means the
        // sign-in failed and the test stops here.
        assertEquals("onLoginResponse", AppSdk.answer(LoginCallback::class.java) { syf.login(it, "jsmith", "Passw0rd!", true) }.first)
    }

    @After
    fun stopServer() {
        server.stop()
        // Cleared so the property does not outlive the server it names.
        System.clearProperty("app.server.url")
    }

    /**
     * Before the device is verified the answer is onDigitalCardFailure carrying otpInfo; after a
     * right code it is onDigitalCardResponse, which the tests check last.
     */
    private fun cardAnswer() = AppSdk.answer(DigitalCardCallback::class.java) { syf.digitalCard(it, "A1001") }

    /** Opens [flow] of the host screen with the code session the card answer named, as OTP_INFO. */
    private fun open(flow: Int): InflaterActivity {
        // args[0] is the DigitalCardErrorResponse; only its otpInfo is passed on, as Gson JSON.
        val (name, args) = cardAnswer()
        assertEquals("onDigitalCardFailure", name)
        // The flow number picks the host's first screen: 25 opens the code delivery list used by
        // codeEntry, 52 the CVV entry.
        val intent = InflaterActivity.createIntent(RuntimeEnvironment.getApplication(), flow, Bundle())
            .putExtra("OTP_INFO", Gson().toJson((args[0] as DigitalCardErrorResponse).otpInfo))
        return Robolectric.buildActivity(InflaterActivity::class.java, intent).setup().get()
    }

    /**
     * The fragment in inflater_tab, which changes from the delivery list to OtpDigitalCardFragment
     * once a code is sent.
     */
    private fun InflaterActivity.shown() = supportFragmentManager.findFragmentById(R.id.inflater_tab)!!

    /** Sends a text to the first number and returns the code entry screen. */
    private fun InflaterActivity.codeEntry(): PinEntryBinding2 {
        val screen = CardListBinding.bind(shown().requireView())
        // Call, then Text again: one choice, so choosing one unchecks the other.
        Launcher.tap(screen.radioOne)
        assertFalse(screen.radioTwo.isChecked)
        Launcher.tap(screen.radioTwo)
        assertFalse(screen.radioOne.isChecked)
        // The footer sends the code by the choice left checked, Text after the swaps above, and
        // the host then shows the code entry, which runUntil waits for.
        Launcher.tap(screen.footerButton)
        Launcher.runUntil { shown() is OtpDigitalCardFragment }
        return PinEntryBinding2.bind(shown().requireView())
    }

    /**
     * The server's record of jsmith's code session: its current code and how many codes were sent
     * (initiations).
     */
    private fun otpSession() = server.data.find("otp_sessions", "username", "jsmith")

    private fun PinEntryBinding2.enter(code: String) {
        // Setting the text and clicking directly skips the overlay and layout wait Launcher.tap
        // does.
        otpEntryField.setText(code)
        submitButton.performClick()
    }

    @Test
    fun theCodeTheServerSentRegistersTheDeviceForTheCard() {
        val activity = open(25)
        // The code is read from the server, so the test works whatever code it issues.
        activity.codeEntry().enter(otpSession().get("code").asString)
        // A right code finishes the host with RESULT_OK, and the same card request now returns the
        // card.
        Launcher.runUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("onDigitalCardResponse", cardAnswer().first)
    }

    @Test
    fun aWrongCodeOffersANewCodeOrLeaving() {
        val activity = open(25)
        val entry = activity.codeEntry()
        // Any code but the issued one: 1111 when the issued code is 0000, otherwise 0000.
        val wrong = if (otpSession().get("code").asString == "0000") "1111" else "0000"
        entry.enter(wrong)
        val title = activity.getString(R.string.error_information_title)
        Launcher.runUntil { AppSdk.dialogs().contains(title) }
        // The field is emptied after a wrong code so the next try starts blank.
        assertEquals("", entry.otpEntryField.text.toString())

        AppSdk.click(activity.getString(R.string.try_again))
        // Try again asks for a new code; initiations reaching 2 shows the second send reached the
        // server.
        Launcher.runUntil { otpSession().get("initiations").asInt == 2 }
        entry.enter(wrong)
        Launcher.runUntil { AppSdk.dialogs().contains(title) }
        // Cancel on the second error dialog leaves at once: the host finishes without RESULT_OK.
        AppSdk.click(activity.getString(R.string.cancel))
        assertTrue(activity.isFinishing)
        assertFalse(shadowOf(activity).resultCode == Activity.RESULT_OK)
    }

    @Test
    fun theCvvIsCheckedForLengthThenByTheServer() {
        // The signed-in account as the account summary leaves it in the session.
        AppSdk.graph().session().account = ZalvoLinAccount(accountId = "A1001")
        // The CVV screen opens only after the session's account is set to A1001, the card the code
        // info came from.
        val activity = open(52)
        val cvv = PinEntryLayoutBinding.bind(activity.shown().requireView())
        // On this layout labelFour is what submits the CVV.
        fun verify(code: String) { cvv.cvvEntry.setText(code); cvv.labelFour.performClick() }
        // The field is as wide as its row, so its boxes show.
        assertEquals((cvv.cvvEntry.parent as View).width, cvv.cvvEntry.width)
        // The field has a box for each of the three digits, and none for a fourth.
        cvv.cvvEntry.setText("1234")
        assertEquals("123", cvv.cvvEntry.text.toString())

        verify("12")
        // The length check needs no server, so one idle of the main looper shows its message; the
        // server check below needs runUntil.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.cvv_input_error_regex), cvv.labelTwo.text.toString())
        verify("999")
        // 999 passes the length check but the server refuses it: its message shows and the field
        // is cleared.
        Launcher.runUntil { cvv.labelTwo.text.toString() == activity.getString(R.string.cvv_entry_screen_error_message) }
        assertEquals(View.VISIBLE, cvv.labelTwo.visibility)
        assertEquals("", cvv.cvvEntry.text.toString())
        // 123 is accepted, so the host finishes with RESULT_OK.
        verify("123")
        Launcher.runUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The right code verified the device, so the card now loads.
        assertEquals("onDigitalCardResponse", cardAnswer().first)
    }
}
