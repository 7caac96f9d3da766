/*
 * Decodes business error codes; a missing businessErrors key yields an empty list, and each code
 * may be null.
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.Serializable

@Serializable
data class UnprocessableResponseBody(
    val businessErrors: List<BusinessError> = listOf(),
) {
    @Serializable
    data class BusinessError(
        val code: String?,
    )
}
