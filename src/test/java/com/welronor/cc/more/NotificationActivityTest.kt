/*
 * Robolectric tests for the push-notification preferences screen. The tests use the SignedIn rule
 * and read saved flags from the server's A1001 account data. The notification-enabled flag is
 * stored in the datastore before the screen opens, because it decides whether the child boxes
 * start on or greyed out. Leaving through the home button saves the boxes and finishes the
 * activity.
 */
package com.welronor.cc.more

import android.widget.CheckBox
import com.welronor.cc.R
import com.welronor.cc.newstartup.Launcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationActivityTest {
    @get:Rule
    val app = SignedIn()

    /**
     * The order of the box ids matches the order of the expected lists below.
     */
    private val boxes = listOf(R.id.payment_due, R.id.promo_expiration, R.id.payment_received, R.id.updates_offers)

    private fun NotificationActivity.box(id: Int) = requireViewById<CheckBox>(id)

    /**
     * Waits up to 5 s until payment_due is either checked or disabled. Either state means the
     * screen has applied the loaded preferences or the master switch state.
     */
    private fun open(): NotificationActivity = app.open(NotificationActivity::class.java).also { activity ->
        Launcher.runUntil(5_000) { activity.box(R.id.payment_due).isChecked || !activity.box(R.id.payment_due).isEnabled }
    }

    /**
     * Looked up again on each call, so every read sees the server's current push flags.
     */
    private fun flags() = app.server.data.find("accounts", "account_alias", "A1001").getAsJsonObject("push")

    @Test
    fun preferencesAreShownAndSaved() {
        app.signIn()
        app.app.datastore.persistIsNotificationEnabled(true)
        val activity = open()
        // Expected from A1001's stored flags: only payment_received starts off.
        assertEquals(listOf(true, true, false, true), boxes.map { activity.box(it).isChecked })

        activity.box(R.id.payment_received).isChecked = true
        activity.box(R.id.payment_due).isChecked = false
        activity.requireViewById<android.view.View>(R.id.homeButton).performClick()
        Launcher.runUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals("1", flags().get("payment_received_flag").asString)
        // The server stores the flags as "1" and "0" strings.
        assertEquals("0", flags().get("payment_due_flag").asString)
        // The screen sends the past-due alert off; the data keeps it off, as the alert routes read it.
        assertEquals("0", flags().get("account_past_due_flag").asString)
    }

    @Test
    fun theMasterSwitchTurnsTheChildrenOffAndOn() {
        app.signIn()
        app.app.datastore.persistIsNotificationEnabled(false)
        val activity = open()
        val master = activity.box(R.id.account_push_notifications)
        // Notifications off: every box off, the children greyed out.
        assertEquals(listOf(false, false, false, false), boxes.map { activity.box(it).isChecked })
        assertFalse(activity.box(R.id.payment_due).isEnabled)

        master.isChecked = true
        // Checking the master switch should check and enable every child box.
        assertEquals(listOf(true, true, true, true), boxes.map { activity.box(it).isChecked and activity.box(it).isEnabled })

        master.isChecked = false
        // Unchecking the master switch should leave every child box both unchecked and disabled.
        assertEquals(listOf(false, false, false, false), boxes.map { activity.box(it).isChecked or activity.box(it).isEnabled })
    }
}
