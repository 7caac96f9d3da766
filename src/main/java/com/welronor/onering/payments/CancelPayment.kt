/*
 * Carries the ids for one cancel request, rejects a blank payment id at construction, and
 * compares, hashes and prints by all three fields.
 */
package com.welronor.onering.payments

import app.account.AccountId
import app.account.AccountIdType

class CancelPayment(
    val accountId: AccountId,
    val accountIdType: AccountIdType,
    val paymentId: String
) {
    init {
        // A blank id such as "" or "  " throws IllegalArgumentException, so the id placed in the
        // request path is never blank.
        require(paymentId.isNotBlank()) { "Invalid CancelPayment.paymentId: '$paymentId'" }
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CancelPayment) return false
        if (accountId != other.accountId) return false
        if (accountIdType != other.accountIdType) return false
        if (paymentId != other.paymentId) return false
        return true
    }
    /**
     * Uses the same fields as equals; change both together.
     */
    final override fun hashCode(): Int {
        var result = accountId.hashCode()
        result = 31 * result + accountIdType.hashCode()
        result = 31 * result + paymentId.hashCode()
        return result
    }
    final override fun toString(): String {
        return "CancelPayment(" +
                "accountId=$accountId, " +
                "accountIdType=$accountIdType, " +
                "paymentId=$paymentId)"
    }
}
