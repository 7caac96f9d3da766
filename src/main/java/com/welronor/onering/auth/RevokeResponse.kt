/*
 * Public result of a revoke call, copied field for field from RevokeResponseBody.
 */
package com.welronor.onering.auth

data class RevokeResponse(
    val code: String,
    val message: String,
    val trackingId: String,
    val transient: Boolean
)
