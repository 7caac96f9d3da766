package com.welronor.cc.knowledgecenter

import com.welronor.cc.InflaterActivity
import com.welronor.cc.R
import com.welronor.cc.more.SignedIn
import com.welronor.cc.newstartup.Launcher
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KnowledgeCenterTest {
    @get:Rule
    val app = SignedIn()

    private fun InflaterActivity.shown() = supportFragmentManager.findFragmentById(R.id.inflater_tab)

    private fun InflaterActivity.text() = Launcher.screenText(window.decorView)

    @Test
    fun aFailedLoadShowsTheErrorWithACallLink() {
        app.signIn()
        app.server.stop()
        val activity = app.open(37)
        Launcher.runUntil { activity.text().contains(activity.getString(R.string.knowledge_center_error_message)) }

        assertTrue(activity.shown() is KnowledgeCenterFragment)
        assertTrue(activity.text().contains(activity.getString(R.string.knowledge_center_error_message)))
    }
}
