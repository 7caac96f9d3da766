/*
 * Holds a bank account to register and validates it in init. Checks run in the order type, number,
 * nickname, routing number, and the first to fail throws IllegalArgumentException. The companion's
 * checks are plain functions, so callers can also vet input with them before building an instance.
 */
package com.welronor.onering.payments

import app.account.AccountId
import app.account.AccountIdType
import app.account.PaymentAccount
import app.account.PaymentAccountType

data class AddPaymentAccount(
    val accountId: AccountId,
    val accountIdType: AccountIdType,
    val accountNumber: String,
    val accountType: PaymentAccountType,
    val nickname: String?,
    val routingTransitNumber: String,
    val paymentMedium: PaymentAccount.PaymentMedium?,
) {
    init {
        require(AccountValidator.isValidAccountType(accountType)) { "Invalid AddPaymentAccount.accountType: '$accountType'" }
        require(AccountValidator.isValidAccountNumber(accountNumber)) { "Invalid AddPaymentAccount.accountNumber: '$accountNumber'" }
        // A null nickname is allowed. An empty one fails because the pattern needs 1 to 40
        // characters.
        require(nickname == null || AccountValidator.isValidNickname(nickname)) { "Invalid AddPaymentAccount.nickname: '$nickname'" }
        require(AccountValidator.isValidRoutingTransitNumber(routingTransitNumber)) { "Invalid AddPaymentAccount.routingTransitNumber: '$routingTransitNumber'" }
    }

    companion object AccountValidator {
        fun isValidAccountType(value: PaymentAccountType): Boolean {
            return value == PaymentAccountType.CHECKING || value == PaymentAccountType.SAVINGS
        }

        fun isValidAccountNumber(value: String): Boolean {
            val regex = "^\\d{5,17}$".toRegex()
            return regex.matches(value)
        }

        fun isValidNickname(value: String): Boolean {
            // Inside the brackets "+-." is a range from '+' to '.', so it admits '+', ',', '-' and
            // '.'. \h admits horizontal whitespace such as a space.
            val regex = "^[a-zA-Z0-9+-.,()/\\h]{1,40}$".toRegex()
            return regex.matches(value)
        }

        fun isValidRoutingTransitNumber(value: String): Boolean {
            val regex = "^\\d{9}$".toRegex()
            return regex.matches(value)
        }
    }
}
