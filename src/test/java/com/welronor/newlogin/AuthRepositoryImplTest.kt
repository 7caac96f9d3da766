/*
 * Runs the auth repository against a real server: a token is obtained through the sign-in page
 * flow, both of the repository's clients carry it, and the login state is observed before and
 * after the token is revoked.
 */
package com.welronor.newlogin

import auth.BearerToken
import com.welronor.onering.core.networking.credit.CreditClientSettings
import com.welronor.onering.core.networking.credit.TokenCreditClient
import com.welronor.onering.core.networking.credit.TokenLoggingCreditClient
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
    @Before
    fun setUp() {
        // Each test starts its own server and points the property at it; tearDown clears the
        // property before stopping the server.
        server = StandInServer.start()
        System.setProperty("app.server.url", server.url())
    }

    @After
    fun tearDown() {
        System.clearProperty("app.server.url")
        server.stop()
    }

    @Test
    fun enrollsInPersistentLoginAndSignOutRevokesTheToken() {
        // UsiSignIn runs the full authorization-code flow against this server, so the token is one
        // the server already knows.
        val (accessToken, sessionId) = UsiSignIn.signIn(server.url())
        val settings = CreditClientSettings(appId = "app-1", correlationId = "corr-1", hostname = "device")
        val repository = AuthRepositoryImpl(
            TokenCreditClient(AccountLogger(), settings, BearerToken(accessToken)),
            TokenLoggingCreditClient(AccountLogger(), settings, BearerToken(accessToken))
        )

        // first() takes the first emitted state and then stops collecting.
        val enrolled = runBlocking { repository.observeLoginState(sessionId).first() }
        // Enrollment counts only when it succeeds with a non-empty string value.
        assertTrue(enrolled is AccountState.OperationSuccess && (enrolled.value as String).isNotEmpty())

        runBlocking { repository.revokeAndLogout(accessToken) }

        // The same session now yields Error because its token was revoked.
        assertTrue(runBlocking { repository.observeLoginState(sessionId).first() } is AccountState.Error)
    }
}
