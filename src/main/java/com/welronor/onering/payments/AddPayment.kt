/*
 * Holds a payment request and checks it at construction. The init block throws
 * IllegalArgumentException when the amount fails AmountValidator or the date is not within the
 * last 24 hours, so any instance that exists has passed both checks.
 */
package com.welronor.onering.payments

import app.account.AccountId
import app.account.AccountIdType
import app.account.Amount
import app.account.PaymentAccount
import java.time.ZonedDateTime

data class AddPayment(
    val accountId: AccountId,
    val accountIdType: AccountIdType,
    val amount: Amount,
    val date: ZonedDateTime,
    val paymentAccountId: String,
    val paymentMedium: PaymentAccount.PaymentMedium? = null,
) {
    init {
        require(AmountValidator.isValidAmount(amount.value)) { "Invalid AddPayment.amount: '$amount'" }
        require(DateValidator.isRecent(date)) { "Invalid AddPayment.date: '$date'" }
    }


    /**
     * Must be no more than a day in the past.
     * */
    companion object DateValidator {
        fun isRecent(value: ZonedDateTime): Boolean {
            // isAfter is strict, so a date exactly 24 hours old fails. Future dates pass.
            return value.isAfter(ZonedDateTime.now().minusDays(1))
        }
    }
}
