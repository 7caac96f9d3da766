package com.welronor.onering.payments

import kotlinx.serialization.Serializable

/**
 * Representation of error structure included in add payment response body
 */
@Serializable
data class AddPaymentAccountUnprocessableResponseBody(
    val businessErrors: List<BusinessError> = emptyList()
) {
    /**
     * The code is nullable, so a missing code maps to nothing.
     */
    @Serializable
    data class BusinessError(val code: String?)
}
