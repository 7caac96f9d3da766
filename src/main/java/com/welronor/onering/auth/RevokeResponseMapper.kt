/*
 * Copies every field of the internal wire body into the public RevokeResponse.
 */
package com.welronor.onering.auth

internal fun RevokeResponseBody.toRevokeResponse(): RevokeResponse {
    return RevokeResponse(
        code = code,
        message = message,
        trackingId = trackingId,
        transient = transient
    )
}
