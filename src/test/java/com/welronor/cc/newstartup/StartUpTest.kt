/*
 * Runs the app's launcher under Robolectric against the server data of the SignedIn rule, editing
 * that data before each start to steer what the start checks find. Each test changes one record (a
 * kill switch version, a downtime event) or none, calls Launcher.start, then reads the dialog
 * shown, the fragments attached, the server's saved device profiles or the push allow list.
 * Results that arrive from other threads are awaited with Launcher.runUntil before any assertion
 * reads them.
 */
package com.welronor.cc.newstartup

import android.view.View
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import com.urbanairship.UAirship
import com.welronor.cc.R
import com.welronor.newlogin.LoginFragment
import com.welronor.newlogin.LoginScreen
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.junit.Rule
import com.welronor.cc.more.SignedIn

/** The start checks (and the token and push allow list the start sets up): a forced update or a current downtime event shows its dialog instead of going straight on. */
@RunWith(RobolectricTestRunner::class)
class StartUpTest {

    @get:Rule
    val standIn = SignedIn()
    /**
     * A getter, so each use reads the server the rule holds for the running test.
     */
    private val server get() = standIn.server

    @Test
    fun aForcedUpdateStopsTheStartWithTheUpdateDialog() {
        // The first Android version entry is changed in place before Launcher.start, so the start
        // check reads the changed values.
        val version = server.data.`object`("killswitch").getAsJsonObject("android").getAsJsonArray("versions").get(0).asJsonObject
        // The test expects 999999 to exceed the installed version code, and a force date already
        // past makes the update mandatory, which the hard title assertion checks.
        version.addProperty("minimum_version_code", 999999)
        version.addProperty("force_update_date", "2020-01-01")

        val activity = Launcher.start()
        val dialog = LoginScreen.dialogText()

        assertTrue(dialog, dialog.contains(activity.getString(R.string.mandatory_update_hard_title)))
        // The mandatory dialog offers no way past it: its secondary button is hidden and the login
        // fragment is never attached.
        assertFalse(ShadowDialog.getLatestDialog().findViewById<View>(R.id.secondary_button_5)!!.isShown)
        assertTrue(activity.supportFragmentManager.fragments.none { it is LoginFragment })
    }

    @Test
    fun aCurrentDowntimeEventShowsItsMessageAndItsButtonDismissesIt() {
        val event: JsonObject = server.data.list("downtime_events").get(0).asJsonObject
        // Z writes a numeric zone offset, so the window holds in any zone: it starts 3,600,000 ms
        // (one hour) ago and ends one hour ahead, making the event current.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        event.addProperty("start_date", format.format(Date(System.currentTimeMillis() - 3_600_000)))
        event.addProperty("end_date", format.format(Date(System.currentTimeMillis() + 3_600_000)))

        val activity = Launcher.start()
        assertTrue(LoginScreen.dialogText().contains("Scheduled maintenance"))
        // Dismissing the downtime dialog lets the start go on to the login fragment, which
        // runUntil waits for.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.primary_button_2)!!.performClick()

        Launcher.runUntil { activity.supportFragmentManager.fragments.any { it is LoginFragment } }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(activity.supportFragmentManager.fragments.any { it is LoginFragment })
    }

    @Test
    fun theStartSavesTheFcmTokenWithTheDeviceProfile() {
        Launcher.start()
        // Collects gcm_android_reg_id from each device profile the server stored; the list stays
        // empty until the app's save reaches the server.
        fun saved() = server.data.root.getAsJsonObject("welsavel").getAsJsonArray("device_profiles").map { it.asJsonObject["gcm_android_reg_id"].asString }
        Launcher.runUntil { saved().isNotEmpty() }

        // Exactly one profile must be saved, and its id must equal the token FirebaseMessaging
        // holds in this process.
        assertEquals(listOf(FirebaseMessaging.getInstance().token.result), saved())
    }

    @Test
    fun pushMessagesMayOpenOnlyTheConfiguredUrls() {
        val activity = Launcher.start()
        // The allow list is set during the start, so waiting for the login fragment lets that step
        // finish first.
        Launcher.runUntil { activity.supportFragmentManager.fragments.any { it is LoginFragment } }
        val allowList = UAirship.shared().urlAllowList

        // Only the configured host passes; another host with the same path is refused.
        assertTrue(allowList.isAllowed("https://www.example/offers", 0))
        assertFalse(allowList.isAllowed("https://www.attacker.test/offers", 0))
    }
}
