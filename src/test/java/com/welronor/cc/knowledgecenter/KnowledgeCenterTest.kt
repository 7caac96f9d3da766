package com.welronor.cc.knowledgecenter

import androidx.recyclerview.widget.RecyclerView
import com.welronor.cc.InflaterActivity
import com.welronor.cc.R
import com.welronor.cc.mobileappfaq.presentation.MobileAppFAQFragment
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

    /** Opens the knowledge center, taps its list's row [position] (0: the section title) and waits for [shown]. */
    private fun openAndTap(position: Int, shown: String): InflaterActivity {
        val activity = app.open(37)
        Launcher.runUntil { activity.shown() is KnowledgeCenterFragment2 }
        val list = activity.shown()!!.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter!!
        adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView.performClick()
        Launcher.runUntil { activity.text().contains(shown) }
        return activity
    }

    @Test
    fun aTopicOpensItsPage() {
        app.signIn()
        val activity = openAndTap(2, "Pay in the app, by phone or by mail.")

        assertTrue(activity.shown() is KnowledgeCenterFragment3)
        assertTrue(activity.text().contains("Pay in the app, by phone or by mail."))
    }

    @Test
    fun anFaqBlockListsItsOwnQuestions() {
        app.signIn()
        val activity = openAndTap(3, "When is my payment posted?")

        assertTrue(activity.shown() is MobileAppFAQFragment)
        assertTrue(activity.text().contains("When is my payment posted?"))
    }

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
