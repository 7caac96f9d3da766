package com.welronor.onering.owcs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The app's configured links: the URLs push messages may open, and the app's named URLs.
 */
@Serializable
data class DynamicUrlResponse(
    @SerialName("airship_whitelist_urls") val airshipWhitelistUrls: List<String>? = null,
    @SerialName("cc_urls") val ccUrls: Map<String, String>? = null,
)
