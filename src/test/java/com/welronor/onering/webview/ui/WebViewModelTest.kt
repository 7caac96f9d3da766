/*
 * Runs the universal sign-in through WebViewModel end to end against a StandInServer started for
 * each test. Init makes the view model produce the authorize URL, signInOnPage plays the user's
 * part by posting the page's form over plain HTTP, and the code taken from the redirect is fed
 * back as AuthRedirect. The server's address is placed in the app.server.url system property
 * before each test and cleared after it. awaitResult then pumps the Robolectric main looper until
 * the authorize state leaves loading, and reads the first effect.
 */
package com.welronor.onering.webview.ui

import android.os.Looper
import app.oauth.config.AuthEnvironment
import app.oauth.config.OAuthState
import com.welronor.onering.core.networking.credit.CreditClientSettings
import com.welronor.onering.core.networking.credit.LoggingCreditClient
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import logging.AccountLogger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** Universal sign-in: the page the view model opens, the user's sign-in there, the code exchange. */
@RunWith(RobolectricTestRunner::class)
class WebViewModelTest {

    private lateinit var server: StandInServer
    /**
     * Redirects are not followed, so send returns the redirect response itself, and its Location
     * header carrying the code can be read.
     */
    private val http = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NEVER).build()

    @Before
    fun setUp() {
        server = StandInServer.start()
        // The property is set before any view model is created, and the first test checks that the
        // authorize URL starts with this server's URL.
        System.setProperty("app.server.url", server.url())
    }

    @After
    fun tearDown() {
        System.clearProperty("app.server.url")
        server.stop()
    }

    /** What the user does in the web view: posts the page's form; returns the redirect's code. */
    private fun signInOnPage(url: String, password: String): String? {
        val page = http.send(HttpRequest.newBuilder(URI(url)).build(), HttpResponse.BodyHandlers.ofString()).body()
        // Collects every name/value pair the page writes as name="x" value="y", where names are
        // lowercase letters and underscores only, then adds the username and password. For
        // example, a hidden field state with value abc becomes state=abc. With +, the right-hand
        // map wins when a key is on both sides.
        val form = Regex("name=\"([a-z_]+)\" value=\"([^\"]*)\"").findAll(page).associate { it.groupValues[1] to it.groupValues[2] } +
            mapOf("username" to "jsmith", "password" to password)
        val answer = http.send(
            HttpRequest.newBuilder(URI(server.url() + "/v3/oauth2/authorize"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form.entries.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }))
                .build(),
            HttpResponse.BodyHandlers.ofString()
        )
        return answer.headers().firstValue("Location").map { URI(it).query.substringAfter("code=").substringBefore("&") }.orElse(null)
    }

    private fun start(viewModel: WebViewModel) {
        val client = LoggingCreditClient(AccountLogger(), CreditClientSettings(appId = "app-1", correlationId = "corr-1", hostname = "device"))
        // Each Init gets a fresh code verifier, marks the user as universal and not legacy, and
        // asks for the web view to be shown. The resulting URL is read from state.webData.url.
        viewModel.handleEvent(
            AuthEvent.Init(
                client, "app-1", "app://redirect", OAuthState.generateCodeVerifier(), AuthEnvironment.QA,
                isUniversalUser = true, isLegacyUser = false, biometricJWT = null, legacyToken = null, triggerReason = null,
                flushCookies = false, displayWebView = true, preAuthenticatedLinkOverrideURL = null, prompt = null
            )
        )
    }

    private fun awaitResult(viewModel: WebViewModel): LoginResult {
        // Polls for at most 10,000 ms. Each pass idles the main looper so posted work runs, then
        // sleeps 20 ms so work on other threads can progress. On timeout the loop simply ends, and
        // the effect read below decides the outcome.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.state.value.authorizeState == UiResult.UiResultLoading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        // first suspends until the effects flow yields an element, and runBlocking holds the test
        // thread until then.
        return runBlocking { viewModel.effects.first() }
    }

    @Test
    fun signInOnThePageExchangesTheCodeForTokens() {
        val viewModel = WebViewModel()
        start(viewModel)
        val url = viewModel.state.value.webData.url
        // Besides the server's authorize path, the URL must carry prompt=login.
        assertTrue(url.startsWith(server.url() + "/v3/oauth2/authorize?") && url.contains("prompt=login"))

        // !! fails the test here if the page did not redirect with a code.
        viewModel.handleEvent(AuthEvent.AuthRedirect(signInOnPage(url, "Passw0rd!")!!))

        val result = awaitResult(viewModel) as LoginResult.LoginSuccess
        assertTrue(result.data.first.uniqueId!!.endsWith("jsmith"))
        assertTrue(result.data.first.accessToken.isNotEmpty())
        // A successful exchange also switches displayWebView off.
        assertEquals(false, viewModel.state.value.displayWebView)
    }

    @Test
    fun wrongPasswordOnThePageGivesNoCodeAndAForeignCodeIsRefused() {
        val viewModel = WebViewModel()
        start(viewModel)
        // A wrong password gives a response with no Location header, so no code is returned.
        assertEquals(null, signInOnPage(viewModel.state.value.webData.url, "wrong"))

        // This code was never issued by the server, so the exchange must end in an error effect
        // and an error authorize state.
        viewModel.handleEvent(AuthEvent.AuthRedirect("code-unknown"))

        assertTrue(awaitResult(viewModel) is LoginResult.Error)
        assertTrue(viewModel.state.value.authorizeState is UiResult.Error)
    }
}
