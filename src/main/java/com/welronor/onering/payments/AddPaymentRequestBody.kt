/*
 * Request body for adding a payment; amount and date are plain strings, and the payment method
 * nests only an ID.
 */
package com.welronor.onering.payments

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AddPaymentRequestBody(
    @SerialName("cipher.accountId")
    val accountId: String,
    val accountIdType: String,
    val amount: String,
    val date: String,
    val paymentMethod: PaymentMethod,
    val paymentMedium: String? = null,
) {
    @Serializable
    data class PaymentMethod(
        val id: String,
    )
}
