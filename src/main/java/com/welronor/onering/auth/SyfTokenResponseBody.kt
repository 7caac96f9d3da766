package com.welronor.onering.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON payload of a token response.
 */
@Serializable
data class SyfTokenResponseBody(
    @SerialName("access_token") val accessToken: String,
    @SerialName("id_token") val idToken: String,
    @SerialName("session_id") val sessionId: String,
    val persistentLoginId: String? = null,
    @SerialName("link_id") val linkId: String? = null
)
