/*
 * Drives the in-app web view through Robolectric: a login-screen link is clicked, the intent it
 * starts is captured and used to build WebViewActivity, and the shadow web view reports what was
 * loaded. The first test checks the disclosure page's URL and title and that the bottom bar's back
 * and forward buttons follow the page history. The second checks each policy link against the
 * rule's server, fetching each page over HTTP. The third calls the web view client directly to see
 * which URLs leave the view. The SignedIn rule supplies the server and app state that the tests
 * read.
 */
package com.welronor.cc.webview

import android.content.Intent
import android.view.View
import com.welronor.cc.R
import com.welronor.cc.newstartup.StartUpActivity
import com.welronor.newlogin.LoginScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import com.welronor.cc.more.SignedIn
import com.welronor.cc.newstartup.Launcher

/**
 * A link on the login screen opens the in-app web page on its URL; its bars go back, forward
 * and close. Links inside the page: app links, PDFs and the home site leave the web view.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    /**
     * The rule is applied around each test; its server and app are read through server and
     * standIn.app.
     */
    @get:Rule
    val standIn = SignedIn()
    /**
     * A getter, so it reads the rule's server each time it is used rather than once when the test
     * object is built.
     */
    private val server get() = standIn.server

    @Test
    fun theDisclosureLinkOpensItsPageWhoseBarsGoBackForwardAndClose() {
        // open runs the launcher until the login fragment is present, so the link view exists
        // before the click.
        val login = LoginScreen.open()
        login.requireViewById<View>(R.id.login_disclosure_link).performClick()
        // startedActivity drains started intents until one targets WebViewActivity; the !! fails
        // the test if none came.
        val intent = LoginScreen.startedActivity(WebViewActivity::class.java)!!
        // setup runs create, start and resume with the captured intent, so the activity reads its
        // URL and title from that intent.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

        val web = shadowOf(page.webview)
        // The expected URL and title both come from string resources, so the test follows whatever
        // values the resources hold.
        assertEquals(login.getString(R.string.url_loan_disclosure), web.lastLoadedUrl)
        assertEquals(login.getString(R.string.lbl_loan_disclosure), page.toolbar.title.text.toString())

        // The user follows a link: the next page's start binds the bottom bar to the history.
        web.performSuccessfulPageLoadClientCallbacks()
        // Two history entries put the current index on the second page, so going back is possible
        // and going forward is not.
        web.pushEntryToHistory(web.lastLoadedUrl)
        web.pushEntryToHistory("https://www.example.com/loan-disclosure/rates")
        // loadUrl fires the client's page start, which is where the bottom bar is bound to the
        // history.
        page.webview.loadUrl("https://www.example.com/loan-disclosure/rates")
        // Idling the main looper runs the posted work, so the buttons' enabled states are updated
        // before they are read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val back = page.requireViewById<View>(R.id.firstImageButton)
        val forward = page.requireViewById<View>(R.id.secondImageButton)
        assertTrue(back.isEnabled)
        assertFalse(forward.isEnabled)

        // Each click is expected to reach the web view exactly once, as counted by the shadow's
        // invocation counters.
        back.performClick()
        forward.performClick()
        assertEquals(1, web.goBackInvocations)
        assertEquals(1, web.goForwardInvocations)

        // The toolbar's back button finishes the activity instead of stepping back through the web
        // history.
        page.toolbar.backButton.performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun theLoginScreensLinksOpenTheServersPagesOnTheirWholeUrls() {
        val login = LoginScreen.open()
        // The splash asks for the dynamic URLs beside its other checks: the taps come once they are in.
        Launcher.runUntil { standIn.app.session.accountSummary != null }
        // Each value holds the expected path, a space, then the page heading; for example,
        // "/health-data-privacy Wa health policy" splits into the path /health-data-privacy and
        // the heading "Wa health policy".
        mapOf(R.id.login_sign_up_button to "/forgot-password Forgot password", R.id.login_accessibility_link to "/accessibility Accessibility",
            R.id.login_health_policy_link to "/health-data-privacy Wa health policy",
            R.id.login_california_policy_link to "/california-privacy Ca consent policy").forEach { (link, expected) ->
            login.requireViewById<View>(link).performClick()
            // Each click starts one new web activity, and startedActivity takes the next matching
            // intent, so each link is checked against its own page.
            val intent = LoginScreen.startedActivity(WebViewActivity::class.java)!!
            val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

            val url = shadowOf(page.webview).lastLoadedUrl
            // The loaded URL must be the server's base URL joined directly to the path, with
            // nothing added between them.
            assertEquals(server.url() + expected.substringBefore(' '), url)
            // A real HTTP request to the server confirms that the URL answers 200 and serves a
            // page with the expected heading.
            val answer = java.net.URL(url).openConnection() as java.net.HttpURLConnection
            assertEquals(200, answer.responseCode)
            assertTrue(answer.inputStream.reader().readText().contains("<h1>${expected.substringAfter(' ')}</h1>"))
        }
    }

    @Test
    fun inThePageAppLinksAndPdfsLeaveTheViewAndTheHomeSiteRestartsTheApp() {
        val context = RuntimeEnvironment.getApplication()
        // Built straight from newIntent, so no login screen is involved; the URL, title and 0 are
        // passed as they stand.
        val intent = WebViewActivity.newIntent(context, "https://www.example.com/faq", "FAQ", 0)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val client = shadowOf(page.webview).webViewClient
        // Each call pops the next started activity from the application shadow, so the checks read
        // the starts in order.
        fun started() = shadowOf(context).nextStartedActivity

        // A true result means the client handled the URL itself and the web view does not load it.
        assertTrue(client.shouldOverrideUrlLoading(page.webview, "zalvolin://zalvolin-forgot-password"))
        assertEquals("zalvolin-forgot-password", started().getStringExtra("DEEP_LINK_SECTION"))
        // The extension is written in upper case here, so the PDF match must not depend on case.
        assertTrue(client.shouldOverrideUrlLoading(page.webview, "https://www.example.com/terms.PDF"))
        assertEquals(Intent.ACTION_VIEW, started().action)
        // A plain page on the same site returns false and starts nothing, so the next started()
        // call sees the restart.
        assertFalse(client.shouldOverrideUrlLoading(page.webview, "https://www.example.com/faq/cards"))

        // The home site is caught when the page starts loading, not in shouldOverrideUrlLoading.
        client.onPageStarted(page.webview, "https://home.example/", null)
        assertEquals(StartUpActivity::class.java.name, started().component!!.className)
    }
}
