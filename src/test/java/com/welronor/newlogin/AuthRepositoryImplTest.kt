package com.welronor.newlogin

import app.oauth.AuthUrlBuilder
import app.oauth.config.AuthEnvironment
import app.oauth.config.OAuthState
import auth.BearerToken
import com.google.gson.JsonParser
import com.welronor.onering.core.networking.credit.CreditClientSettings
import com.welronor.onering.core.networking.credit.TokenCreditClient
import com.welronor.onering.core.networking.credit.TokenLoggingCreditClient
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import logging.AccountLogger
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import state.AccountState

/** The signed-in session's persistent-login enrollment, then sign-out revoking its token. */
@RunWith(RobolectricTestRunner::class)
class AuthRepositoryImplTest {

    private lateinit var server: StandInServer
    private val http = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NEVER).build()

    @Before
    fun setUp() {
        server = StandInServer.start()
        System.setProperty("app.server.url", server.url())
    }

    @After
    fun tearDown() {
        System.clearProperty("app.server.url")
        server.stop()
    }

    private fun post(path: String, form: Map<String, String>) = http.send(
        HttpRequest.newBuilder(URI(server.url() + path))
            .header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString(form.entries.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }))
            .build(),
        HttpResponse.BodyHandlers.ofString()
    )

    /** Signs jsmith in on the universal sign-in page; returns (access token, session id). */
    private fun signIn(): Pair<String, String> {
        val verifier = OAuthState.generateCodeVerifier()
        val url = AuthUrlBuilder.buildUrl("app-1", AuthEnvironment.QA, "app://redirect", verifier, "login")
        val page = http.send(HttpRequest.newBuilder(URI(url)).build(), HttpResponse.BodyHandlers.ofString()).body()
        val form = Regex("name=\"([a-z_]+)\" value=\"([^\"]*)\"").findAll(page).associate { it.groupValues[1] to it.groupValues[2] }
        val location = post("/v3/oauth2/authorize", form + mapOf("username" to "jsmith", "password" to "Passw0rd!")).headers().firstValue("Location").get()
        val code = URI(location).query.substringAfter("code=").substringBefore("&")
        val token = JsonParser.parseString(
            post("/v3/oauth2/token", mapOf("grant_type" to "authorization_code", "code" to code, "client_id" to "app-1",
                "redirect_uri" to "app://redirect", "code_verifier" to verifier)).body()
        ).asJsonObject
        return token.get("access_token").asString to token.get("session_id").asString
    }

    @Test
    fun enrollsInPersistentLoginAndSignOutRevokesTheToken() {
        val (accessToken, sessionId) = signIn()
        val settings = CreditClientSettings(appId = "app-1", correlationId = "corr-1", hostname = "device")
        val repository = AuthRepositoryImpl(
            TokenCreditClient(AccountLogger(), settings, BearerToken(accessToken)),
            TokenLoggingCreditClient(AccountLogger(), settings, BearerToken(accessToken))
        )

        val enrolled = runBlocking { repository.observeLoginState(sessionId).first() }
        assertTrue(enrolled is AccountState.OperationSuccess && (enrolled.value as String).isNotEmpty())

        runBlocking { repository.fetchLoginResult(accessToken) }

        assertTrue(runBlocking { repository.observeLoginState(sessionId).first() } is AccountState.Error)
    }
}
