/*
 * Describes one credit-account activity entry together with its nested value types.
 * transactionEffectiveDate is the only LocalDate that is never null. The posted, charged and
 * modified dates, the merchant and the payment details may each be null. PaymentType.fromName
 * turns a raw name into a PaymentType.
 */
package app.account

import java.time.LocalDate

/** One activity entry (purchase, payment, fee, ...) of a credit account. */
data class LocTransaction(
    val amount: Amount,
    val chargedOnDate: LocalDate?,
    val description: String?,
    val identifiers: List<Identifier>,
    val merchant: MerchantDetails?,
    val modifiedDate: LocalDate?,
    val paymentInfo: PaymentDetails?,
    val paymentType: PaymentType,
    val postedDate: LocalDate?,
    val status: TransactionStatus,
    val transactionEffectiveDate: LocalDate,
    val transactionType: TransactionType,
    val skuReferenceNumber: String?,
    val skuReferenceDetails: List<String>,
    val isRecurringTransaction: Boolean,
    val transactionId: String?,
    val statementDate: String?,
) {
    /**
     * Pairs an id with its kind. identifiers is a list, so one entry may carry several of these,
     * or none at all.
     */
    data class Identifier(
        val id: String,
        val type: IdentifierType,
    )

    enum class IdentifierType {
        PAYMENT_CONFIRMATION_NUMBER,
        PAYMENT_ID,
        REFERENCE_NUMBER,
        NONE,
    }

    data class MerchantDetails(
        val addressLine1: String?,
        val addressLine2: String?,
        val city: String?,
        val companyName: String?,
        val state: String?,
        val zipCode: String?,
        val categoryCode: String?,
        val description: String?,
        val merchantId: String?,
    )

    /**
     * Read through the nullable paymentInfo. Each id field here may also be null on its own, so a
     * pending payment can lack a confirmation id.
     */
    data class PaymentDetails(
        val isPending: Boolean,
        val paymentAccountId: String?,
        val paymentAccountName: String?,
        val paymentConfirmationId: String?,
        val enterprisePaymentId: String?,
    )

    enum class PaymentType {
        ONE_TIME_PAYMENT,
        AUTOPAY,
        PAYMENT,
        NONE;

        /**
         * fromName compares with ==, so the match is exact and case-sensitive: "AUTOPAY" gives
         * AUTOPAY, while "autopay" or " AUTOPAY" falls through to NONE.
         */
        companion object {
            /** The type named [name]; null or an unknown name gives NONE. */
            fun fromName(name: String?): PaymentType = entries.firstOrNull { it.name == name } ?: NONE
        }
    }

    enum class TransactionStatus {
        CANCELED,
        PENDING,
        POSTED,
        PROCESSING,
        SCHEDULED,
        REJECTED,
    }

    enum class TransactionType {
        PURCHASE,
        PAYMENT,
        FEE,
        REFUND,
        INTEREST,
        CASH_ADVANCE,
        AUTHORIZATION,
        ADJUSTMENT,
    }
}
