/*
 * Exercises the verify-account sheet that sign-in opens once every account of the user has its
 * line of business set to RETAIL_CARD. Most tests drive the sheet's UniversalLoginViewModel
 * directly with VerifyAccountEvent values and wait on Launcher between events. One test taps
 * Compose controls by label. For that, track records each Compose view root as it is created and
 * installs a window recomposer on this test's main dispatcher and frame clock. untrack restores
 * the previous factory, and overlayNode searches the semantics trees of the attached roots.
 */
package com.welronor.cc.universallogin.bottomsheets

import android.view.Choreographer
import android.view.View
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.AndroidUiFrameClock
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.welronor.cc.R
import com.welronor.cc.newstartup.Launcher
import com.welronor.newlogin.LoginScreen
import com.welronor.newlogin.LoginViewModel
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.junit.Rule
import com.welronor.cc.more.SignedIn

/** An account the sign-in cannot place opens the verify-account sheet over the login form. */
@OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class VerifyAccountSheetTest {

    @get:Rule
    val standIn = SignedIn()
    private val server get() = standIn.server

    /**
     * Midnight UTC of the date in epoch milliseconds; 1980-01-15 is 3666 days after the epoch, so
     * 316742400000.
     */
    private fun millis(date: LocalDate) = date.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()

    @Test
    fun aLowConfidenceAccountOpensTheSheetAndDismissingItShowsTheLoginFormAgain() {
        server.data.where("accounts", "username", "jsmith").forEach { it.addProperty("line_of_business", "RETAIL_CARD") }
        val activity = LoginScreen.signIn("jsmith", "Passw0rd!")
        val form = activity.requireViewById<View>(R.id.login_container)
        // The login form hides once the sheet opens, and the Compose overlay becomes visible.
        Launcher.runUntil { form.visibility == View.GONE }
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.login_compose_overlay).visibility)

        val fragment = LoginScreen.fragment(activity)
        // The same fragment and factory as the screen uses, so ViewModelProvider returns the
        // instance the sheet already holds rather than a new one.
        val sheet = ViewModelProvider(fragment, fragment.verifyAccountSheetViewModelFactory)[UniversalLoginViewModel::class.java]
        // Dismissing through the view model must bring the login form back.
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
        // After each event Launcher runs for 200 ms with a condition that never holds, so the
        // state update lands before the next event or assertion.
        fun send(event: VerifyAccountEvent) = sheet.sendAction(event).also { Launcher.runUntil(200) { false } }
        send(VerifyAccountEvent.AccountNumberInput("6011000000001234"))
        send(VerifyAccountEvent.DateOfBirthInput(millis(LocalDate.of(1980, 1, 15))))

        // These last four do not match, so verification ends as CouldNotVerify.
        send(VerifyAccountEvent.SsnInput("1234"))
        send(VerifyAccountEvent.Done)
        Launcher.runUntil { sheet.state.value.verificationStatus != null }
        assertEquals(VerificationStatus.CouldNotVerify, sheet.state.value.verificationStatus)

        // These last four verify, but the account is one already added, so the login view model
        // raises its servicing error.
        send(VerifyAccountEvent.SsnInput("6789"))
        send(VerifyAccountEvent.Done)
        Launcher.runUntil { login.state.value.shouldShowAccountServicingError }
        assertTrue(login.state.value.shouldShowAccountServicingError)
    }

    /** The Compose roots the login screen makes (its overlay and the verify sheet's own window). */
    private val roots = mutableListOf<ViewRootForTest>()

    private lateinit var factory: WindowRecomposerFactory

    @Before
    fun track() {
        // Collects every Compose root created during the test for overlayNode.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        // As in AutoPayTest: Compose's main dispatcher and frame clock, made once per JVM, are made anew for this test's windows.
        factory = WindowRecomposerPolicy.getAndSetFactory { it.createLifecycleAwareWindowRecomposer(Dispatchers.Main + AndroidUiFrameClock(Choreographer.getInstance())) }
    }

    @After
    fun untrack() {
        ViewRootForTest.onViewCreatedCallback = null
        // Restoring the saved factory keeps this test's recomposer out of later tests.
        WindowRecomposerPolicy.setFactory(factory)
    }

    /** The shown control that reads or is described as [label], once it shows (null if it does not). */
    private fun overlayNode(label: String): SemanticsNode? {
        // Depth-first list of the node and all its descendants.
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
        // A node's labels are its text values plus its content descriptions; either may be absent,
        // hence orEmpty.
        fun labels(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        // Only roots still attached are searched, so the nodes of a closed window are skipped.
        fun find() = roots.filter { it.view.isAttachedToWindow }.flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }.firstOrNull { label in labels(it) }
        // As in AutoPayTest: Compose's loop that applies state changes made outside a composition runs on an earlier test's main thread state.
        Launcher.runUntil(5000) { Snapshot.sendApplyNotifications(); find() != null }
        // Searched once more after the wait; null if the label never appeared within the 5000 ms.
        return find()
    }

    private fun tap(label: String) {
        // Invokes the node's click action directly instead of dispatching a touch; the !! fails
        // the test if there is no node or no action.
        overlayNode(label)!!.config[SemanticsActions.OnClick].action!!.invoke()
        Launcher.runUntil(300) { false }
    }

    @Test
    fun theSsnIconShowsItsWordAndBackToSignInFromTheServicingErrorShowsTheLoginForm() {
        server.data.where("accounts", "username", "jsmith").forEach { it.addProperty("line_of_business", "RETAIL_CARD") }
        val activity = LoginScreen.signIn("jsmith", "Passw0rd!")
        val form = activity.requireViewById<View>(R.id.login_container)
        Launcher.runUntil { form.visibility == View.GONE }
        // Tapping the SSN field's Show icon must switch its label to Hide.
        tap("Show")
        assertNotNull(overlayNode("Hide"))

        val fragment = LoginScreen.fragment(activity)
        val sheet = ViewModelProvider(fragment, fragment.verifyAccountSheetViewModelFactory)[UniversalLoginViewModel::class.java]
        // The same inputs as the servicing-error path, which brings up the Back to sign in
        // control.
        listOf(VerifyAccountEvent.AccountNumberInput("6011000000001234"), VerifyAccountEvent.DateOfBirthInput(millis(LocalDate.of(1980, 1, 15))),
            VerifyAccountEvent.SsnInput("6789"), VerifyAccountEvent.Done).forEach { sheet.sendAction(it); Launcher.runUntil(200) { false } }
        tap("Back to sign in")
        Launcher.runUntil { form.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, form.visibility)
    }

    @Test
    fun theFieldsAreCheckedAndSubmitWaitsForAllThree() {
        // Opens the login screen without signing in; the sheet's view model checks input without
        // the sheet showing.
        val fragment = LoginScreen.fragment(LoginScreen.open())
        val sheet = ViewModelProvider(fragment, fragment.verifyAccountSheetViewModelFactory)[UniversalLoginViewModel::class.java]
        fun send(event: VerifyAccountEvent) = sheet.sendAction(event).also { Launcher.runUntil(200) { false } }

        send(VerifyAccountEvent.AccountNumberInput(""))
        assertTrue(sheet.state.value.isAccountNumberError)
        send(VerifyAccountEvent.AccountNumberInput("6011000000001234"))
        // A birth date two days ahead is rejected as future, and one 101 years back as too old,
        // each setting errorCode to its string.
        send(VerifyAccountEvent.DateOfBirthInput(millis(LocalDate.now().plusDays(2))))
        assertEquals(R.string.date_of_birth_future_error, sheet.state.value.errorCode)
        send(VerifyAccountEvent.DateOfBirthInput(millis(LocalDate.now().minusYears(101))))
        assertEquals(R.string.date_of_birth_greater_years_error, sheet.state.value.errorCode)
        send(VerifyAccountEvent.DateOfBirthInput(millis(LocalDate.of(1990, 5, 1))))
        // A valid date is stored as month/day/year, so May 1, 1990 reads 05/01/1990.
        assertEquals("05/01/1990", sheet.state.value.dateOfBirth)

        // Three digits set the last-four error and keep submit off; four clear it and, with both
        // other fields valid, enable submit.
        send(VerifyAccountEvent.SsnInput("678"))
        assertTrue(sheet.state.value.isLastFourError)
        assertFalse(sheet.state.value.isSubmitEnabled)
        send(VerifyAccountEvent.SsnInput("6789"))
        assertFalse(sheet.state.value.isLastFourError)
        assertTrue(sheet.state.value.isSubmitEnabled)
    }
}
