/*
 * Input to TokenRevoker.revoke: a token plus a hint of its type.
 */
package com.welronor.onering.auth

data class RevokeRequest(
    val token: String,
    val tokenTypeHint: TokenTypeHint,
) {
    /**
     * Each value is the literal string sent as the token_type_hint form field.
     */
    enum class TokenTypeHint(val value: String) {
        REFRESH_TOKEN("refresh_token"),
        ACCESS_TOKEN("access_token")
    }
}
