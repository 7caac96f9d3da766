/*
 * Models the JSON body of a profile response for kotlinx.serialization: a profile with a mailing
 * address and phone list, plus an eligibility flag, with most JSON keys set by @SerialName.
 */
package com.welronor.onering.customers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields have no default, so decoding fails if either key is absent.
 */
@Serializable
internal data class GetProfileResponseBody(
    val profile: Profile,
    val eligibility: Boolean
) {
    /**
     * annualNetIncome and phoneNumbers have defaults and may be missing from the JSON; a missing
     * "phone" key decodes to an empty list.
     */
    @Serializable
    internal data class Profile(
        @SerialName("cipher.firstName")
        val firstName: String,

        @SerialName("cipher.lastName")
        val lastName: String,

        @SerialName("cipher.annualIncomeLastUpdated")
        val annualIncomeLastUpdated: String,

        @SerialName("cipher.annualNetIncome")
        var annualNetIncome: String? = null,

        @SerialName("cipher.email")
        val email: String,

        val mailingAddress: Address,

        @SerialName("phone")
        val phoneNumbers: List<TelephoneNumber> = emptyList()
    )

    /**
     * Only line2 is optional and becomes null when absent.
     */
    @Serializable
    internal data class Address(
        @SerialName("cipher.addressLine1")
        val line1: String,

        @SerialName("cipher.addressLine2")
        val line2: String? = null,

        @SerialName("cipher.city")
        val city: String,

        @SerialName("cipher.state")
        val state: String,

        @SerialName("cipher.zipCode")
        val zipCode: String
    )

    /**
     * The number may be absent or null, but contactType is required.
     */
    @Serializable
    internal data class TelephoneNumber(
        @SerialName("cipher.contactNumber")
        val number: String? = null,

        @SerialName("contactType")
        val type: String
    )
}
