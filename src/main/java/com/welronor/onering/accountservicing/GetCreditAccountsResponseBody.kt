/*
 * Describes a credit-accounts response body for kotlinx.serialization: a consent flag, an optional
 * id and a list of accounts, each built from info, product, registration and optional servicing
 * parts. Fields without defaults are required, so decoding fails when one is missing.
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetCreditAccountsResponseBody(
    val electronicConsent: Boolean,
    val syfId: String? = null,
    val accounts: List<Account> = emptyList()
) {
    @Serializable
    data class Account(
        val info: Info,
        val product: Product,
        val registration: Registration,
        val servicing: Servicing? = null
    )

    /**
     * The serial name is used as one flat JSON key, "cipher.accountId", not as a nested object
     * path.
     */
    @Serializable
    data class Info(
        @SerialName("cipher.accountId")
        val accountId: String,
        val accountIdType: String,
        val accountLast4: String,
        val upgradeStatus: String? = null,
        val nickName: String? = null
    )

    @Serializable
    data class Product(
        val displayName: String,
        val lineOfBusiness: String
    )


    @Serializable
    data class Registration(
        val registered: Boolean,
        val eligibleForAutoRegistration: Boolean,
        val transferable: Boolean,
        val registeredByVirtueOf: String
    )


    @Serializable
    data class Servicing(
        val allowable: Boolean? = null
    )
}
