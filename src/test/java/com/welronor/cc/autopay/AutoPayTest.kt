package com.welronor.cc.autopay

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiFrameClock
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.welronor.cc.more.SignedIn
import com.welronor.cc.newstartup.Launcher
import com.welronor.cc.summary.TabBarActivity
import com.welronor.newlogin.LoginScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation

/** The signed-in card (A1002) enrolls in autopay from the user's bank account on the enrolment screen (flow 53). */
@OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class AutoPayTest {
    @get:Rule
    val app = SignedIn()

    /** The Compose roots the screen makes (its own and its drop-down menus' pop-ups). */
    private val roots = mutableListOf<ViewRootForTest>()

    /** Endless frame loops (a pop-up polls its place on every frame) would keep the main looper busy forever: they wait instead. */
    private val noEndlessFrames = object : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }
    private lateinit var factory: WindowRecomposerFactory

    @Before
    fun track() {
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        // Compose's own main dispatcher and frame clock are made once per JVM, on an earlier test's main thread state: this test's windows get fresh ones.
        factory = WindowRecomposerPolicy.getAndSetFactory {
            it.createLifecycleAwareWindowRecomposer(Dispatchers.Main + AndroidUiFrameClock(Choreographer.getInstance()) + noEndlessFrames)
        }
    }

    @After
    fun untrack() {
        ViewRootForTest.onViewCreatedCallback = null
        WindowRecomposerPolicy.setFactory(factory)
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString()

    /** Taps the shown control whose text starts with [label], once it shows. */
    private fun tap(label: String) {
        fun find() = roots.filter { it.view.isAttachedToWindow }.flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .firstOrNull { text(it).startsWith(label) && it.config.getOrNull(SemanticsActions.OnClick) != null }
        Launcher.runUntil(5000) { find() != null }
        find()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Compose's loop that sends state changes made outside a composition also runs on that earlier state.
        Snapshot.sendApplyNotifications()
        Launcher.runUntil(300) { false }
    }

    private fun account() = app.server.data.find("accounts", "account_alias", "A1002")

    /** Signs in, lets the home screen load the bank accounts, opens the enrolment screen and fills it in. */
    private fun enroll(onceLoaded: () -> Unit = {}) {
        LoginScreen.signIn("jsmith", "Passw0rd!")
        app.open(TabBarActivity::class.java, LoginScreen.startedActivity(TabBarActivity::class.java)!!)
        Launcher.runUntil { !app.app.session.items.isNullOrEmpty() }
        onceLoaded()
        app.open(53)
        tap("Monthly payment amount")
        tap("Minimum payment")
        tap("Select savings or checking")
        tap("Checking")
        tap("Next")
    }

    @Test
    fun enrollingRecordsAutopayOnTheServer() {
        enroll()

        assertTrue(LoginScreen.dialogText(), LoginScreen.dialogText().contains("You are enrolled in autopay. Confirmation number: AP"))
        assertTrue(account().get("autopay").asBoolean)
    }

    @Test
    fun aBankAccountTheServerNoLongerHasIsRefused() {
        enroll { app.server.data.list("banks").remove(0) }

        assertTrue(LoginScreen.dialogText(), LoginScreen.dialogText().contains("The bank account was not found"))
        assertFalse(account().get("autopay").asBoolean)
    }
}
