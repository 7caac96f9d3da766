/*
 * Models a payment-methods response decoded with kotlinx.serialization into a list of bank-account
 * payment methods.
 */
package com.welronor.onering.payments

import kotlinx.serialization.Serializable

/**
 * A missing paymentMethods key decodes to an empty list.
 */
@Serializable
data class GetPaymentMethodsResponseBody(
    val paymentMethods: List<PaymentMethod> = emptyList()
) {
    /**
     * Account last-4, routing number, id and type must be present, while the nullable fields
     * become null when absent.
     */
    @Serializable
    data class PaymentMethod(
        val bankAccountNumberLast4: String,
        val bankRoutingNumber: String,
        val id: String,
        val name: String? = null,
        val nickname: String? = null,
        val rejected: Boolean? = null,
        val type: String,
        val paymentMedium: String? = null
    )
}
