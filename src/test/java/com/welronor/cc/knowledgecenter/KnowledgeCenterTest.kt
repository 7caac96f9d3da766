/*
 * Tests the knowledge center screen, opened with open(37) inside InflaterActivity under the
 * SignedIn rule. The tests cover its list titles, follow-us icons and page-view analytics, the
 * help-center button, the dual-card section, a topic page with its web link, an FAQ block, and the
 * error shown when loading fails. shown reads the fragment in inflater_tab, and text dumps the
 * window's screen text. row binds one list item on its own, so rows can be checked by position
 * without depending on which ones the list has laid out.
 */
package com.welronor.cc.knowledgecenter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.tealium.core.Tealium
import com.welronor.cc.InflaterActivity
import com.welronor.cc.R
import com.welronor.cc.mobileappfaq.presentation.MobileAppFAQFragment
import com.welronor.cc.more.SignedIn
import com.welronor.cc.newstartup.Launcher
import com.welronor.cc.webview.WebViewActivity
import com.welronor.newlogin.LoginScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

    private fun open() = app.open(37).also { activity -> Launcher.runUntil { activity.shown() is KnowledgeCenterFragment2 } }

    /** The knowledge center list's row [position] (0: the section title) as bound. */
    private fun InflaterActivity.row(position: Int): android.view.View {
        val list = shown()!!.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter!!
        // A fresh view holder of the row's own view type is created and bound, so any position can
        // be read whether or not the RecyclerView has laid it out.
        return adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
    }

    /** Each row's text, as shown. */
    private fun InflaterActivity.rows() = (0 until shown()!!.requireView().requireViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        .map { Regex("\"(.*)\"").find(Launcher.screenText(row(it)))?.groupValues?.get(1) ?: "" }

    /** Opens the knowledge center, taps its list's row [position] and waits for [shown]. */
    private fun openAndTap(position: Int, shown: String): InflaterActivity {
        val activity = open()
        activity.row(position).performClick()
        Launcher.runUntil { activity.text().contains(shown) }
        return activity
    }

    @Test
    fun theListShowsEachSectionAndTopicByItsTitle() {
        app.signIn()
        val activity = open()
        assertEquals(listOf("Paying your bill", "How do I pay?", "Ways to pay", "Payment FAQs"), activity.rows())
        // The six follow-us icons show.
        val icons = activity.requireViewById<ViewGroup>(R.id.socialIcons)
        // An icon counts only if it is an ImageView that has been laid out with a non-zero size.
        assertEquals(6, (0 until icons.childCount).map(icons::getChildAt).count { it is ImageView && it.width > 0 && it.height > 0 })
        // Its page view carries the page's analytics.
        val view = Tealium["tealium_instance"]!!.dispatched.last { it["tealium_event"] == "trackEvent" }
        assertEquals(listOf("more", "knowledgecenter", "landingscreen"), listOf("page_kind", "page_function", "page_name").map { view[it] })
        // The refresh text belongs to the error screen, as the failed-load test shows.
        assertFalse(activity.text().contains(activity.getString(R.string.refresh)))
        activity.row(1).performClick()
        Launcher.runUntil { activity.shown() is MobileAppFAQFragment && activity.text().contains("How do I pay?") }
        assertTrue(activity.text().contains("How do I pay?"))
    }

    @Test
    fun visitTheHelpCenterBelowTheListOpensTheWebsite() {
        app.signIn()
        val activity = open()
        val button = activity.requireViewById<android.view.View>(R.id.shareButton)
        Launcher.tap(button)
        // Scrolled into sight for the touch, it shows whole.
        assertEquals(button.height, android.graphics.Rect().also { button.getGlobalVisibleRect(it) }.height())
        assertEquals(activity.getString(R.string.landing_helpCenter), LoginScreen.startedActivity(WebViewActivity::class.java)?.getStringExtra("WEB_VIEW_TITLE"))
    }

    @Test
    fun aDualCardsListShowsItsOwnSection() {
        app.signIn("A1002")
        // The session account is replaced by a copy flagged as a dual card before the screen
        // opens, which leaves one section in the list.
        app.app.session.account = app.app.session.account!!.copy(isDualCard = true)
        assertEquals(listOf("Using your card everywhere"), open().rows())
    }

    @Test
    fun aTopicOpensItsPage() {
        app.signIn()
        val activity = openAndTap(2, "Pay in the app, by phone or by mail.")

        assertTrue(activity.shown() is KnowledgeCenterFragment3)
        assertTrue(activity.text().contains("Pay in the app, by phone or by mail."))
        // Its link opens the in-app web page on the server's page.
        ArrayList<android.view.View>().also { activity.window.decorView.findViewsWithText(it, "Pay online", android.view.View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        val url = LoginScreen.startedActivity(WebViewActivity::class.java)!!.getStringExtra("WEB_SITE_URL")
        assertEquals(app.server.url() + "/pay", url)
        // Reading the URL fetches the page from the test server, showing that the link leads to a
        // page it serves.
        assertTrue(java.net.URL(url).readText().contains("<h1>Pay online</h1>"))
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
        // Stopping the server before opening makes the load fail; the screen then shows
        // KnowledgeCenterFragment rather than the list fragment.
        app.server.stop()
        val activity = app.open(37)
        Launcher.runUntil { activity.text().contains(activity.getString(R.string.knowledge_center_error_message)) }

        assertTrue(activity.shown() is KnowledgeCenterFragment)
        assertTrue(activity.text().contains(activity.getString(R.string.knowledge_center_error_message)))
        assertTrue(activity.text().contains(activity.getString(R.string.refresh)))
    }
}
