package com.welronor.cc.newstartup

import com.welronor.cc.R
import com.welronor.newlogin.LoginFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class StartUpTest {

    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start()
        System.setProperty("app.server.url", server.url())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("app.server.url")
    }

    private fun StartUpActivity.shown() = supportFragmentManager.findFragmentById(R.id.start_up_container)

    @Test
    fun launcherShowsTheLoginScreenAfterTheChecks() {
        val activity = Launcher.start() as StartUpActivity
        assertTrue(activity.shown() is SplashScreenFragment)

        Launcher.runUntil { activity.shown() is LoginFragment }

        assertTrue(activity.shown() is LoginFragment)
    }

    @Test
    fun aForcedUpdateAnswerShowsTheUpdateDialogAndStaysOnTheSplash() {
        server.data.`object`("killswitch").getAsJsonObject("android").getAsJsonArray("versions")[0].asJsonObject.apply {
            addProperty("minimum_version_code", Int.MAX_VALUE)
            addProperty("force_update_date", "2020-01-01")
        }
        val activity = Launcher.start() as StartUpActivity

        Launcher.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(Launcher.screenText(dialog.window!!.decorView).contains(activity.getString(R.string.mandatory_update_hard_title)))
        assertFalse(activity.shown() is LoginFragment)
    }
}
