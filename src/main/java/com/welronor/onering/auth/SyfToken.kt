/*
 * Holds session tokens and identifiers; uniqueId and uniqueIdType stay mutable and default to
 * null.
 */
package com.welronor.onering.auth

data class SyfToken(
    val accessToken: String,
    val idToken: String,
    val sessionId: String,
    var uniqueId: String? = null,
    var uniqueIdType: String? = null,
    val biometricJWT: String?,
    val linkId: String?,
)
