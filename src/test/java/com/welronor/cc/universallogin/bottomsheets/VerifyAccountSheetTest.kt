package com.welronor.cc.universallogin.bottomsheets

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.welronor.cc.R
import com.welronor.cc.newstartup.Launcher
import com.welronor.newlogin.LoginScreen
import com.welronor.newlogin.LoginViewModel
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.junit.Rule
import com.welronor.cc.more.SignedIn

/** J08: an account the sign-in cannot place opens the verify-account sheet over the login form. */
@RunWith(RobolectricTestRunner::class)
class VerifyAccountSheetTest {

    @get:Rule
    val standIn = SignedIn()
    private val server get() = standIn.server

    private fun millis(date: LocalDate) = date.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()

    @Test
    fun aLowConfidenceAccountOpensTheSheetAndDismissingItShowsTheLoginFormAgain() {
        server.data.where("accounts", "username", "jsmith").forEach { it.addProperty("line_of_business", "RETAIL_CARD") }
        val activity = LoginScreen.signIn("jsmith", "Passw0rd!")
        val form = activity.requireViewById<View>(R.id.login_container)
        Launcher.runUntil { form.visibility == View.GONE }
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.login_compose_overlay).visibility)

        val fragment = LoginScreen.fragment(activity)
        val sheet = ViewModelProvider(fragment, fragment.verifyAccountSheetViewModelFactory)[UniversalLoginViewModel::class.java]
        sheet.sendAction(VerifyAccountEvent.Dismiss)
        Launcher.runUntil { form.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, form.visibility)
    }

    @Test
    fun aWrongLastFourShowsCouldNotVerifyAndAnAccountAlreadyAddedShowsTheServicingError() {
        server.data.where("accounts", "username", "jsmith").forEach { it.addProperty("line_of_business", "RETAIL_CARD") }
        val activity = LoginScreen.signIn("jsmith", "Passw0rd!")
        Launcher.runUntil { activity.requireViewById<View>(R.id.login_container).visibility == View.GONE }
        val fragment = LoginScreen.fragment(activity)
        val sheet = ViewModelProvider(fragment, fragment.verifyAccountSheetViewModelFactory)[UniversalLoginViewModel::class.java]
        val login = ViewModelProvider(fragment, fragment.loginViewModelFactory)[LoginViewModel::class.java]
        fun send(event: VerifyAccountEvent) = sheet.sendAction(event).also { Launcher.runUntil(200) { false } }
        send(VerifyAccountEvent.PhoneNumberInput("6011000000001234"))
        send(VerifyAccountEvent.AmountInput(millis(LocalDate.of(1980, 1, 15))))

        send(VerifyAccountEvent.SsnInput("1234"))
        send(VerifyAccountEvent.Done)
        Launcher.runUntil { sheet.state.value.verificationStatus != null }
        assertEquals(VerificationStatus.CouldNotVerify, sheet.state.value.verificationStatus)

        send(VerifyAccountEvent.SsnInput("6789"))
        send(VerifyAccountEvent.Done)
        Launcher.runUntil { login.state.value.shouldShowAccountServicingError }
        assertTrue(login.state.value.shouldShowAccountServicingError)
    }

    @Test
    fun theFieldsAreCheckedAndSubmitWaitsForAllThree() {
        val fragment = LoginScreen.fragment(LoginScreen.open())
        val sheet = ViewModelProvider(fragment, fragment.verifyAccountSheetViewModelFactory)[UniversalLoginViewModel::class.java]
        fun send(event: VerifyAccountEvent) = sheet.sendAction(event).also { Launcher.runUntil(200) { false } }

        send(VerifyAccountEvent.PhoneNumberInput(""))
        assertTrue(sheet.state.value.isAccountNumberError)
        send(VerifyAccountEvent.PhoneNumberInput("6011000000001234"))
        send(VerifyAccountEvent.AmountInput(millis(LocalDate.now().plusDays(2))))
        assertEquals(R.string.date_of_birth_future_error, sheet.state.value.errorCode)
        send(VerifyAccountEvent.AmountInput(millis(LocalDate.now().minusYears(101))))
        assertEquals(R.string.date_of_birth_greater_years_error, sheet.state.value.errorCode)
        send(VerifyAccountEvent.AmountInput(millis(LocalDate.of(1990, 5, 1))))
        assertEquals("05/01/1990", sheet.state.value.dateOfBirth)

        send(VerifyAccountEvent.SsnInput("678"))
        assertTrue(sheet.state.value.isLastFourError)
        assertFalse(sheet.state.value.isSubmitEnabled)
        send(VerifyAccountEvent.SsnInput("6789"))
        assertFalse(sheet.state.value.isLastFourError)
        assertTrue(sheet.state.value.isSubmitEnabled)
    }
}
