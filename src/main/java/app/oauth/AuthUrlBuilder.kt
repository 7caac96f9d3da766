/*
 * Exposes buildAuthorizeUrl as an object method and passes every argument through unchanged,
 * including the optional idTokenHint.
 */
package app.oauth

import app.oauth.config.AuthEnvironment

object AuthUrlBuilder {
    fun buildUrl(
        appId: String,
        env: AuthEnvironment,
        redirectUrl: String,
        codeVerifier: String,
        prompt: String,
        idTokenHint: String? = null
    ): String = buildAuthorizeUrl(appId, env, redirectUrl, codeVerifier, prompt, idTokenHint)
}
