package app.oauth.config

import java.net.URLEncoder
import java.security.SecureRandom
import java.util.Base64

object OAuthState {

    /** The state value as it goes into the authorize URL's query. */
    fun encode(state: String): String = URLEncoder.encode(state, Charsets.UTF_8.name())

    /** A PKCE code verifier: 32 random bytes, URL-safe Base64 without padding (43 characters). */
    fun generateCodeVerifier(): String {
        val bytes = ByteArray(32)
        SecureRandom().nextBytes(bytes)
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
    }
}
