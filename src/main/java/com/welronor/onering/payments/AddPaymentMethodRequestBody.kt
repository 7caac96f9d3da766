/*
 * Request body for adding a bank payment method, serialized by kotlinx.serialization with the
 * nested PaymentMethod inside it; paymentMedium defaults to null.
 */
package com.welronor.onering.payments

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AddPaymentMethodRequestBody(
    @SerialName("cipher.accountId")
    val accountId: String,
    val accountIdType: String,
    val paymentMedium: String? = null,
    val paymentMethod: PaymentMethod
) {
    @Serializable
    data class PaymentMethod(
        @SerialName("cipher.bankAccountNumber")
        val accountNumber: String,
        @SerialName("cipher.bankRoutingNumber")
        val routingNumber: String,
        val type: String,
        val nickname: String?
    )
}
