/*
 * Robolectric tests for AlertsActivity, using the SignedIn rule. The activity's AlertsViewModel is
 * obtained through the same factory the app uses, and the test waits for its checkBoxState to be
 * loaded from the server. One test saves new choices and reads them back in a second activity. The
 * other signs in with an account the server lacks and expects an error dialog.
 */
package com.welronor.cc.more.alerts

import alertsdata.AlertsClientParams
import androidx.lifecycle.ViewModelProvider
import checkbox.CheckBoxState
import com.welronor.cc.base.BaseApplication
import com.welronor.cc.more.SignedIn
import com.welronor.cc.newstartup.Launcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AlertsActivityTest {
    @get:Rule
    val app = SignedIn()

    private fun viewModel(activity: AlertsActivity) =
        ViewModelProvider(activity, BaseApplication.daggerComponent.getAlertsUseCase()).get(AlertsViewModel::class.java)

    /**
     * Waits up to 5 s for the alerts to load, and returns null if they never do.
     */
    private fun loaded(activity: AlertsActivity): CheckBoxState? {
        val viewModel = viewModel(activity)
        Launcher.runUntil(5_000) { viewModel.state.value.checkBoxState != null }
        return viewModel.state.value.checkBoxState
    }

    @Test
    fun alertsAreSavedAndReadBack() {
        app.signIn()
        val activity = app.open(AlertsActivity::class.java)
        // Positional order is paymentReminder, paymentPosted, promoPurchaseExpiry and
        // appUpdatedEnabled. The same order applies to the bare booleans below.
        assertEquals(CheckBoxState(paymentReminder = true, paymentPosted = false, promoPurchaseExpiry = true, appUpdatedEnabled = true), loaded(activity))

        // Reads the activity's private clientParams by reflection so the submit uses the same
        // params as the screen.
        val params = AlertsActivity::class.java.getDeclaredField("clientParams").apply { isAccessible = true }.get(activity) as AlertsClientParams
        viewModel(activity).submitAlerts(CheckBoxState(false, true, true, false), params)
        // A successful submit finishes the activity.
        Launcher.runUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)

        // A new activity reloads from the server, which proves the choices were saved.
        assertEquals(CheckBoxState(false, true, true, false), loaded(app.open(AlertsActivity::class.java)))
    }

    @Test
    fun anAccountTheServerDoesNotKnowShowsTheErrorDialog() {
        // A9999 is an alias the server has no data for.
        app.signIn("A9999")
        val activity = app.open(AlertsActivity::class.java)

        Launcher.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // On error no check box state is loaded.
        assertNull(viewModel(activity).state.value.checkBoxState)
    }
}
