/*
 * Opens InflaterActivity on a numbered flow and checks which fragment lands in its inflater_tab
 * container, then drives two flows that reach it from other screens. open builds the activity
 * through createIntent and idles the main looper, so fragment work posted during setup is done
 * before any assertion. The contact-us test checks that the refresh action shows only after the
 * server stops and a reload is tapped. The feedback test follows the survey link to a view intent
 * and fetches that page from the server.
 */
package com.welronor.cc

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.welronor.cc.more.SignedIn
import com.welronor.cc.newstartup.Launcher
import com.welronor.cc.summary.TabBarActivity
import com.welronor.newlogin.ContactUsFragment
import com.welronor.newlogin.LoginScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class InflaterActivityTest {
    @get:Rule
    val app = SignedIn()

    private fun open(flow: Int): InflaterActivity {
        val intent = InflaterActivity.createIntent(RuntimeEnvironment.getApplication(), flow, Bundle())
        return Robolectric.buildActivity(InflaterActivity::class.java, intent).setup().get().also {
            // Without idling, a fragment committed asynchronously during setup could still be
            // pending when the container is read.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aFlowOpensItsFragment() {
        val activity = open(39)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.inflater_tab) is ContactUsFragment)
    }

    @Test
    fun anUnknownFlowLeavesTheScreenEmpty() {
        // Flow 0 opens nothing, so no fragment is added to the container.
        val activity = open(0)
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.inflater_tab))
    }

    @Test
    fun contactUsShowsRefreshOnlyWhenItsFaqsFailToLoad() {
        LoginScreen.open().requireViewById<View>(R.id.login_contact_us_link).performClick()
        val contactUs = app.open(InflaterActivity::class.java, LoginScreen.startedActivity(InflaterActivity::class.java))
        fun text() = Launcher.screenText(contactUs.window.decorView)
        assertFalse(text().contains(contactUs.getString(R.string.refresh)))

        // Stopping the server makes the next FAQ request fail, which is the only case that shows
        // refresh.
        app.server.stop()
        contactUs.requireViewById<View>(R.id.text_view_6).performClick()
        Launcher.runUntil { text().contains(contactUs.getString(R.string.refresh)) }
        assertTrue(text().contains(contactUs.getString(R.string.error_communication_title)))
        assertTrue(text().contains(contactUs.getString(R.string.refresh)))
    }

    @Test
    fun giveFeedbackShowsTheSurveyPageFromTheServer() {
        LoginScreen.signIn("jsmith", "Passw0rd!")
        LoginScreen.startedActivity(TabBarActivity::class.java)
        open(39).requireViewById<View>(R.id.subtitle_view_3).performClick()

        val survey = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, survey.action)
        // The survey URL points at the test's own server under /jfe/form/, so reading it over HTTP
        // returns the page that server renders.
        assertTrue(survey.dataString!!.startsWith(app.server.url() + "/jfe/form/"))
        assertTrue(java.net.URL(survey.dataString).readText().contains("<h1>Survey SV_default</h1>"))
    }
}
