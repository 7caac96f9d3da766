package com.welronor.newlogin

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.welronor.cc.R
import com.welronor.cc.newstartup.Launcher
import com.welronor.cc.summary.TabBarActivity
import com.welronor.onering.auth.SyfToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.junit.Rule
import com.welronor.cc.more.SignedIn

/** The sign-in button opens the universal sign-in sheet; the token its page gives opens home. */
@RunWith(RobolectricTestRunner::class)
class UniversalSignInTest {

    @get:Rule
    val standIn = SignedIn()
    private val server get() = standIn.server

    @Test
    fun theSheetsTokenSignsInAndTheHomeScreenOpens() {
        val activity = LoginScreen.open()
        val overlay = activity.requireViewById<View>(R.id.login_compose_overlay)
        activity.requireViewById<View>(R.id.login_submit_button).performClick()
        Launcher.runUntil { overlay.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, overlay.visibility)

        // What the sheet hands on once the user signed in on its page: the token, to the login screen's coordinator.
        val (accessToken, sessionId) = UsiSignIn.signIn(server.url())
        val fragment = LoginScreen.fragment(activity)
        val login = ViewModelProvider(fragment, fragment.loginViewModelFactory)[LoginViewModel::class.java]
        fragment.loginComposeCoordinator.onLoginSuccess(SyfToken(accessToken, "", sessionId, biometricJWT = null, linkId = null), login, true, null)

        assertNotNull("the home screen was not started", LoginScreen.startedActivity(TabBarActivity::class.java))
        assertEquals(View.GONE, overlay.visibility)
    }
}
