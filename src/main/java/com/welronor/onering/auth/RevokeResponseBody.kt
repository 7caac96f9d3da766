/*
 * Wire form of the revoke reply, deserialized from the HTTP response in TokenRevoker.
 */
package com.welronor.onering.auth

import kotlinx.serialization.Serializable

@Serializable
internal data class RevokeResponseBody(
    val code: String,
    val message: String,
    val trackingId: String,
    val transient: Boolean
)
