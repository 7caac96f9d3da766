/*
 * Error body listing business errors, each with a nullable code; an absent list decodes as empty.
 */
package com.welronor.onering.payments

import kotlinx.serialization.Serializable

@Serializable
internal data class AddPaymentUnprocessableResponseBody(
    val businessErrors: List<BusinessError> = emptyList(),
) {
    @Serializable
    data class BusinessError(
        val code: String?,
    )
}
