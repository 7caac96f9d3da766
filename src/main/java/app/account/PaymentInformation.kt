package app.account

import java.time.LocalDate

/** What the holder owes on the account and when. */
data class PaymentInformation(
    val daysDelinquent: Int,
    val collectionsMessage: String?,
    val paymentDueText: String,
    val minimumPaymentDue: Amount,
    val currentAmountDue: Amount,
    val nextPaymentDate: LocalDate?,
    val pastDueAmount: Amount,
    val statementBalance: Amount,
    val delinquencyType: DelinquencyType,
) {
    enum class DelinquencyType {
        NONE,
        UPCOMING,
        DELINQUENT,
    }
}
