/*
 * Robolectric tests for the FAQ screen shown inside InflaterActivity, using the SignedIn rule for
 * the test server and session. Each test opens the screen for a flow number and waits on the
 * visible text, because the questions load asynchronously. Expanding a row is driven by clicking
 * the RecyclerView's item views directly. The last test edits the server's content_pages data
 * before opening the screen, so the changed answer is what gets loaded.
 */
package com.welronor.cc.mobileappfaq

import androidx.recyclerview.widget.RecyclerView
import com.welronor.cc.InflaterActivity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import com.welronor.cc.mobileappfaq.presentation.MobileAppFAQFragment
import com.welronor.cc.more.SignedIn
import com.welronor.cc.newstartup.Launcher
import com.welronor.cc.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MobileAppFAQTest {
    @get:Rule
    val app = SignedIn()

    /**
     * Every text assertion reads the whole window's text through Launcher.screenText, so it covers
     * all screen content, not just one view.
     */
    private fun InflaterActivity.text() = Launcher.screenText(window.decorView)

    /**
     * Depth-first search through the view tree that returns the first RecyclerView it finds, or
     * null when the tree has none.
     */
    private fun recycler(view: View): RecyclerView? =
        view as? RecyclerView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { recycler(group.getChildAt(it)) } }

    private fun openFaqs(): InflaterActivity {
        app.signIn()
        // Signs in first, because the signed-in flow 47 shows the app's questions (the pre-login
        // flow 41 shows a different set). It then waits until a known question is on screen, so
        // callers get a populated list.
        return app.open(47).also { activity -> Launcher.runUntil { activity.text().contains("Where are my messages?") } }
    }

    @Test
    fun theFaqScreenListsTheAppsQuestions() {
        val text = openFaqs().text()

        assertTrue(text.contains("How do I turn on alerts?"))
        assertTrue(text.contains("Where are my messages?"))
        // Answers start collapsed, so this answer's text must not be visible yet.
        assertFalse(text.contains("Open More, then Messages."))
    }

    @Test
    fun tappingAQuestionShowsItsAnswerAndTappingAgainHidesIt() {
        val activity = openFaqs()
        val list = recycler(activity.window.decorView)!!

        // The row at adapter position 1 is the one whose answer is "Open More, then Messages."
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Launcher.runUntil(2_000) { activity.text().contains("Open More, then Messages.") }
        assertTrue(activity.text().contains("Open More, then Messages."))
        // Only the tapped row expands; another question's answer stays hidden.
        assertFalse(activity.text().contains("Open More, then App Settings, then Alerts."))

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Launcher.runUntil(2_000) { !activity.text().contains("Open More, then Messages.") }
        assertFalse(activity.text().contains("Open More, then Messages."))
    }

    @Test
    fun beforeSignInTheFaqsComeFromThePreLoginPage() {
        // No signIn call here, so flow 41 shows the pre-login FAQ content.
        val activity = app.open(41)
        Launcher.runUntil { activity.text().contains("I forgot my username") }

        assertTrue(activity.supportFragmentManager.findFragmentById(com.welronor.cc.R.id.inflater_tab) is MobileAppFAQFragment)
        assertTrue(activity.text().contains("I forgot my username"))
        assertFalse(activity.text().contains("Where are my messages?"))
    }

    @Test
    fun aLinkInAnAnswerOpensItsPage() {
        // Rewrites one answer in the server data before openFaqs loads it. The path is the faq-app
        // page, its first section, its first content block and its fourth content entry. The new
        // answer embeds an HTML link.
        app.server.data.list("content_pages").map { it.asJsonObject }.first { it["pageId"].asString == "faq-app" }
            .getAsJsonObject("page").getAsJsonArray("sections")[0].asJsonObject.getAsJsonArray("contentBlocks")[0].asJsonObject
            .getAsJsonArray("contents")[3].asJsonObject.getAsJsonObject("attributes")
            .addProperty("answer", "Open More, then <a href=\"https://www.example.com/messages\">Messages</a>.")
        val activity = openFaqs()
        val row = recycler(activity.window.decorView)!!.findViewHolderForAdapterPosition(1)!!.itemView
        row.performClick()
        Launcher.runUntil(2_000) { activity.text().contains("Open More, then Messages.") }

        // Walks the row's view tree level by level. generateSequence stops once a level yields no
        // children (ifEmpty returns null). From that walk it keeps the first TextView whose text
        // is a Spanned that carries a ClickableSpan.
        val answer = (row as ViewGroup).let { group -> generateSequence(listOf<View>(group)) { level -> level.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map(g::getChildAt) }.ifEmpty { null } }.flatten() }
            .filterIsInstance<TextView>().map { it.text }.filterIsInstance<Spanned>().first { it.getSpans(0, it.length, ClickableSpan::class.java).isNotEmpty() }
        // single() also asserts that the answer holds exactly one link.
        answer.getSpans(0, answer.length, ClickableSpan::class.java).single().onClick(row)
        // The condition never holds, so this just runs the loop for the full 2,000 ms and lets the
        // click start its activity.
        Launcher.runUntil(2_000) { false }

        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page?.component?.className)
        // The link's href is passed to WebViewActivity under the WEB_SITE_URL extra.
        assertEquals("https://www.example.com/messages", page.getStringExtra("WEB_SITE_URL"))
    }
}
