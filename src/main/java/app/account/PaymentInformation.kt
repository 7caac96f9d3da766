/*
 * Groups each amount due, held as an Amount, with a next payment date that may be null and a
 * DelinquencyType of NONE, UPCOMING or DELINQUENT.
 */
package app.account

import java.time.LocalDate

/** What the holder owes on the account and when. */
data class PaymentInformation(
    val daysDelinquent: Int,
    val collectionsMessage: String?,
    val paymentDueText: String,
    val minimumPaymentAmount: Amount,
    val minimumPaymentDueNow: Amount,
    val nextPaymentDate: LocalDate?,
    val pastDueAmount: Amount,
    val statementBalance: Amount,
    val type: DelinquencyType,
) {
    enum class DelinquencyType {
        NONE,
        UPCOMING,
        DELINQUENT,
    }
}
