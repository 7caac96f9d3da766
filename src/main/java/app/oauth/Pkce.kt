/*
 * Builds a PKCE authorize URL by hashing the verifier into an S256 challenge, adding a random
 * 21-character state, and appending a hint or a prompt.
 */
package app.oauth

import app.oauth.config.AuthEnvironment
import app.oauth.config.Endpoints
import app.oauth.config.OAuthState
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import kotlin.random.asKotlinRandom

/**
 * Takes the SHA-256 of the verifier's UTF-8 bytes and encodes it as unpadded base64url, so the
 * 32-byte digest becomes 43 characters.
 */
private fun pkceChallenge(codeVerifier: String): String =
    Base64.getUrlEncoder().withoutPadding()
        .encodeToString(
            MessageDigest.getInstance("SHA-256")
                .digest(codeVerifier.toByteArray()),
        )

fun buildAuthorizeUrl(
    appId: String,
    env: AuthEnvironment,
    redirectUri: String,
    codeVerifier: String,
    prompt: String,
    idTokenHint: String?,
): String =
    Endpoints.EndpointBuilder(env).build() +
        "/v3/oauth2/authorize?code_challenge=${pkceChallenge(codeVerifier)}" +
        "&scope=read%20write&response_type=code&client_id=$appId" +
        "&redirect_uri=$redirectUri&state=${OAuthState.encode(randomState())}" +
        "&code_challenge_method=S256&ui_locales=en" +
        when {
            // A non-blank hint takes the place of prompt, so the two are never sent together.
            !idTokenHint.isNullOrBlank() -> "&id_token_hint=$idTokenHint"
            prompt.isNotEmpty() -> "&prompt=$prompt"
            else -> ""
        }

private fun randomState(): String {
    val chars = ('a'..'z') + ('A'..'Z') + ('0'..'9')
    val random = SecureRandom().asKotlinRandom()
    return (1..21).map { chars.random(random) }.joinToString("")
}
