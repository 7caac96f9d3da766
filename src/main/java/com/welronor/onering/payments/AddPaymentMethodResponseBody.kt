/*
 * Response to adding a payment method, carrying only the nested method's id.
 */
package com.welronor.onering.payments

import kotlinx.serialization.Serializable

@Serializable
internal data class AddPaymentMethodResponseBody(
    val paymentMethod: PaymentMethod
) {
    @Serializable
    data class PaymentMethod(
        val id: String
    )
}
