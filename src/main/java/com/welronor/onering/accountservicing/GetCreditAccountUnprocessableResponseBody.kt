/*
 * Serializable body for an unprocessable credit-account response, whose business error list
 * defaults to empty when the field is absent.
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.Serializable

@Serializable
internal data class GetCreditAccountUnprocessableResponseBody(
    val businessErrors: List<BusinessError> = listOf()
) {
    @Serializable
    internal data class BusinessError(
        val code: String?,
        val message: String? = null,
    )
}
