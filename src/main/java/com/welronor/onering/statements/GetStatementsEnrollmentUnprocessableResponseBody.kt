/*
 * Holds business error codes from an unprocessable enrollment reply; a missing businessErrors
 * field decodes as an empty list.
 */
package com.welronor.onering.statements

import kotlinx.serialization.Serializable

@Serializable
private data class GetStatementsEnrollmentUnprocessableResponseBody(
    val businessErrors: List<BusinessError> = emptyList(),
) {
    @Serializable
    data class BusinessError(
        val code: String?,
    )
}
