/*
 * Sealed set of events for a web authentication screen: Init carries the client, app, redirect,
 * verifier, environment and flag settings, while the other events report a found authorize cookie,
 * a web IdP error, a redirect code, or a reset.
 */
package com.welronor.onering.webview.ui

import com.welronor.onering.core.networking.credit.BaseCreditClient
import app.oauth.config.AuthEnvironment

sealed class AuthEvent {
    /**
     * The nullable fields, such as biometricJWT, legacyToken, triggerReason and prompt, may each
     * be null.
     */
    data class Init(
        val creditAnonClient: BaseCreditClient,
        val appId: String,
        val redirectUrl: String,
        val codeVerifier: String,
        val environment: AuthEnvironment,
        val isUniversalUser: Boolean,
        val isLegacyUser: Boolean,
        val biometricJWT: String?,
        val legacyToken: String?,
        val triggerReason: String?,
        val flushCookies: Boolean,
        val displayWebView: Boolean,
        val preAuthenticatedLinkOverrideURL: String?,
        val prompt: String?
    ) : AuthEvent()

    data class OnAuthorizeCookieFound(val cookie: String) : AuthEvent()

    data object Reset : AuthEvent()

    data class WebIdpError(val errorData: WebViewErrorData) : AuthEvent()

    data class AuthRedirect(val code: String) : AuthEvent()
}
