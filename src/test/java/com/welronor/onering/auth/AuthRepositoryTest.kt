/*
 * Drives AuthRepository through an authorization-code exchange with a verifier, then uses the
 * issued access token to get a persistent login id, revoke another user's token and log out. A
 * separate test checks the pre-authenticated link. State is seeded directly into the server's data
 * lists, and each call is confirmed by looking the record up there afterwards. The steps must run
 * in this order, because each later call relies on the token or session produced by the exchange.
 */
package com.welronor.onering.auth

import auth.BearerToken
import com.google.gson.JsonObject
import com.welronor.onering.StandIn
import com.welronor.onering.core.networking.credit.TokenLoggingCreditClient
import kotlinx.coroutines.runBlocking
import logging.AccountLogger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.MessageDigest
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {
    private val standIn = StandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun codeExchangePersistentLoginRevokeAndLogout() = runBlocking {
        val verifier = "verifier-0123456789-0123456789-0123456789"
        // The seeded session already has a verified user and an auth code. Its code_challenge is
        // the unpadded URL-safe Base64 of the verifier's SHA-256 digest, so fetchToken succeeds
        // only if it sends this same verifier.
        standIn.server.data.list("auth_sessions").add(JsonObject().apply {
            addProperty("session", "auth-1")
            addProperty("username", "jsmith")
            addProperty("code_challenge", Base64.getUrlEncoder().withoutPadding()
                .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray())))
            addProperty("verified", true)
            addProperty("auth_code", "code-1")
        })

        val token = AuthRepository.fetchToken(standIn.anonymous(), AuthorizeRequest("code-1", "cc-app", "app://redirect", verifier))
            .getOrThrow()
        assertEquals("jsmith", token.uniqueId)
        assertEquals("universal", token.uniqueIdType)
        assertEquals("auth-1", token.sessionId)

        // Calls that need the new access token go through this client, so logout can later be
        // checked by that token disappearing from the tokens list.
        val client = TokenLoggingCreditClient(AccountLogger(), standIn.settings(), BearerToken(token.accessToken))
        val persistentId = AuthRepository.fetchPersistentLoginId(standIn.client(), AlertSettingsRequest(token.sessionId)).getOrThrow()
        assertTrue(standIn.server.data.find("persistent_logins", "persistentLoginId", persistentId) != null)

        // This token is issued for a second user. Revoking it through the first user's client and
        // finding it gone shows that revocation works by the token's value.
        val other = standIn.token("mjones")
        AuthRepository.revokeToken(client, RevokeRequest(other, RevokeRequest.TokenTypeHint.ACCESS_TOKEN)).getOrThrow()
        assertEquals(null, standIn.server.data.find("tokens", "access_token", other))

        AuthRepository.logOut(client, LogoutRequest()).getOrThrow()
        assertEquals(null, standIn.server.data.find("tokens", "access_token", token.accessToken))
    }

    @Test
    fun preAuthenticatedLinkNeedsTheLegacyToken() = runBlocking {
        val request = GetPreAuthenticatedLinkRequest(GetPreAuthenticatedLinkRequest.FlowId.REGISTRATION, "upgrade", standIn.token("kchen"))
        val link = AuthRepository.fetchSession(standIn.anonymous(), request).getOrThrow()
        // The link is passed as the message, so a failure shows the actual URL. The login_hint and
        // flow parameters are expected at the end.
        assertTrue(link.link, link.link.endsWith("/v3/oauth2/authorize?login_hint=kchen&flow=registration"))

        // copy changes only legacyToken, so the failure is tied to that token being unknown to the
        // server.
        val refused = AuthRepository.fetchSession(standIn.anonymous(), request.copy(legacyToken = "unknown"))
        assertTrue(refused.isFailure)
    }
}
