/*
 * Describes the JSON shape of an account summary response as nested kotlinx.serialization data
 * classes, so one decode of the top-level class builds the whole tree. Properties with default
 * values may be missing from the input, but those without defaults must appear or the whole
 * response fails to decode. Amounts and dates stay as strings, and nothing here parses or checks
 * them.
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * installment and enrollments default to null and an empty list, so responses without them still
 * decode; the other eight sections are required.
 */
@Serializable
data class AccountSummaryResponseBody(
    val accountInfo: AccountInfo,
    val billing: Billing,
    val card: Card,
    val conditions: List<String>,
    val credit: Credit,
    val profile: Profile,
    val product: Product,
    val servicing: Servicing,
    val installment: Installment? = null,
    val enrollments: List<String> = emptyList()
) {

    /**
     * Only accountId and accountIdType are var, so they can be reassigned after decoding;
     * accountLast4 and multiplePresentationInstruments have no default and must be present.
     */
    @Serializable
    data class AccountInfo(
        var accountId: String? = null,
        var accountIdType: String? = null,
        val accountLast4: String,
        val cardActivationRequired: Boolean? = null,
        val upgradeStatus: String? = null,
        val nickName: String? = null,
        val multiplePresentationInstruments: Boolean
    )

    @Serializable
    data class Billing(
        val autopayEnrollment: Boolean? = null,
        val daysDelinquent: Int,
        val nextPaymentDate: String? = null,
        val pastDue: Boolean,
        val pastDueAmount: String,
        val statementBalance: String,
        val statementEnrollment: String,
        val totalMinimumPaymentDue: String,
        val lastPaymentAmount: String? = null,
        val lastPaymentDate: String? = null,
        val waivedInterest: WaivedInterest? = null,
        val fixedPaymentAmount: String? = null,
        val introRateLoan: IntroRateLoan? = null
    ) {
        @Serializable
        data class WaivedInterest(
            val promoEndDate: String? = null,
            val payOffBalance: String? = null,
            val paymentAmount: String? = null
        )

        @Serializable
        data class IntroRateLoan(
            val promoStatus: List<String>? = null,
            val promoMonthlyPaymentAmount: String? = null,
            val promoLoanTerm: String? = null,
            val promoInterestRate: String? = null,
            val promoExpiryDate: String? = null,
            val promoLastPaymentDueDate: String? = null
        )
    }

    @Serializable
    data class Card(
        val cardArtURL: String? = null,
        val cardType: String?
    )

    @Serializable
    data class Credit(
        val availableCredit: String,
        val creditLimit: String,
        val currentBalance: String
    )

    /**
     * Every property is nullable but has no default, so by default each key must still appear in
     * the JSON, though its value may be null.
     */
    @Serializable
    data class Installment(
        val principalAmount: String?,
        val monthlyAmountDue: String?,
        val nextPaymentDueAmount: String?,
        val totalAmountPaid: String?,
        val endDate: String?,
        val interestRate: String?,
        val loanTerm: String?,
        val startDate: String?,
        val purchaseAmount: String?,
        val payoffValidThrough: String?,
        val termRemaining: Int?,
        val principalRemaining: String?
    )

    @Serializable
    data class Product(
        val displayName: String,
        val clientId: String,
        val lineOfBusiness: String,
        val type: String,
        val portfolio: String? = null
    )

    /**
     * The JSON key is the literal name cipher.firstName, dot included, not a firstName field
     * nested inside a cipher object.
     */
    @Serializable
    data class Profile(
        @SerialName("cipher.firstName")
        val firstName: String
    )

    @Serializable
    data class Servicing(
        val allowable: Boolean
    )
}
