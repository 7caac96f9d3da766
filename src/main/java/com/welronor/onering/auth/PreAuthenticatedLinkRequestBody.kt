/*
 * Serializable payload holding a flow identifier and the reason that triggered it.
 */
package com.welronor.onering.auth

import kotlinx.serialization.Serializable

@Serializable
data class PreAuthenticatedLinkRequestBody(
    val flowId: String,
    val triggerReason: String
)
