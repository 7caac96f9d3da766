/*
 * Decodes a list of payment methods, which is empty when its key is absent.
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentMethodsResponseBody(val paymentMethods: List<PaymentMethod> = emptyList()) {

    /**
     * Nickname may be omitted, but id and name may not.
     */
    @Serializable
    data class PaymentMethod(val id: String, val name: String, val nickname: String? = null)
}
