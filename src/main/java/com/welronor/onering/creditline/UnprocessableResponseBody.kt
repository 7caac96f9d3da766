/*
 * Serializable body listing business error codes; a missing list decodes as empty.
 */
package com.welronor.onering.creditline

import kotlinx.serialization.Serializable

@Serializable
internal data class UnprocessableResponseBody(
    val businessErrors: List<BusinessError> = listOf(),
) {
    @Serializable
    data class BusinessError(val code: String?)
}
