/*
 * Serializable reply carrying a link and its expiry, both as strings.
 */
package com.welronor.onering.auth

import kotlinx.serialization.Serializable

@Serializable
data class PreAuthenticatedLinkResponse(
    val link: String,
    val expires: String
)
