/*
 * Response to adding a payment; a missing paymentId decodes as null.
 */
package com.welronor.onering.payments

import kotlinx.serialization.Serializable

@Serializable
internal data class AddPaymentResponseBody(
    val paymentId: String? = null,
)
