/*
 * Robolectric tests for the biometric sign-in toggle on the app settings screen, which is
 * InflaterActivity flow 45. A fresh test server is started before each test, and the app is
 * pointed at it through a system property. A LoginFragment is opened to supply the context,
 * datastore, session and login coordinator that the settings screen reads. One test enrolls after
 * a real universal sign-in; the other seeds the datastore and turns biometrics off.
 */
package com.welronor.cc.more

import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.welronor.cc.InflaterActivity
import com.welronor.cc.R
import com.welronor.cc.newstartup.Launcher
import com.welronor.newlogin.LoginFragment
import com.welronor.newlogin.LoginScreen
import com.welronor.newlogin.LoginViewModel
import com.welronor.newlogin.UsiSignIn
import com.welronor.onering.auth.SyfToken
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** The app settings screen's biometric sign-in toggle. */
@RunWith(RobolectricTestRunner::class)
class AppSettingsFragmentTest {

    private lateinit var server: StandInServer
    private lateinit var login: LoginFragment

    @Before
    fun startServer() {
        server = StandInServer.start()
        // Set before the login screen is opened so that app code reading app.server.url reaches
        // this server; it is cleared after each test.
        System.setProperty("app.server.url", server.url())
        login = LoginScreen.fragment(LoginScreen.open())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("app.server.url")
    }

    /**
     * Builds the settings screen on the login fragment's context and runs it through setup before
     * the test taps anything.
     */
    private fun settings(): AppCompatActivity =
        Robolectric.buildActivity(InflaterActivity::class.java, InflaterActivity.createIntent(login.requireContext(), 45, null)).setup().get()

    @Test
    fun turningBiometricsOnAfterUniversalSignInEnrollsPersistentLogin() {
        // Signs in against the server and feeds the returned access token and session id to
        // onLoginSuccess, as a completed login would. The remaining arguments are false or null.
        val (accessToken, sessionId) = UsiSignIn.signIn(server.url())
        val viewModel = ViewModelProvider(login, login.loginViewModelFactory)[LoginViewModel::class.java]
        login.loginComposeCoordinator.onLoginSuccess(SyfToken(accessToken, "", sessionId, biometricJWT = null, linkId = null), viewModel, false, null)

        // content_layout_8 is the row that flips the biometrics toggle.
        Launcher.tap(settings().requireViewById(R.id.content_layout_8))
        // Enrollment finishes asynchronously, so the test waits until a persistent id has been
        // stored.
        Launcher.runUntil { login.datastore.getUSIPersistentId().isNotBlank() }

        assertTrue(login.datastore.getUSIPersistentId().isNotBlank())
        // After enrollment, the persistent id and the biometrics token hold the same value.
        assertEquals(login.datastore.getUSIPersistentId(), login.datastore.getUSIBiometricsToken())
    }

    @Test
    fun turningBiometricsOffKeepsTheTokenAsThePersistentIdAndClearsTheFlags() {
        // Seeds a universal user with biometrics and fingerprint enabled and token "pl-1", so the
        // tap below turns biometrics off.
        with(login.datastore) {
            setIsUniversalUser(true)
            setUniversalBiometricsEnabled(true)
            persistFingerprintEnabled(true)
            setUSIBiometricsToken("pl-1")
        }
        val activity = settings()
        val box = activity.requireViewById<CheckBox>(R.id.check_box)
        // The box is checked by hand so that the tap toggles it off.
        box.isChecked = true

        Launcher.tap(activity.requireViewById(R.id.content_layout_8))

        assertFalse(box.isChecked)
        assertFalse(login.datastore.fingerprintEnabled)
        assertFalse(login.datastore.getUniversalBiometricsEnabled())
        // Turning biometrics off keeps "pl-1" as the persistent id, and the session stays
        // USI-linked.
        assertEquals("pl-1", login.datastore.getUSIPersistentId())
        assertTrue(login.session().isUsiLinked())
    }
}
