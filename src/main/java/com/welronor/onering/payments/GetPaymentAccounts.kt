/*
 * Identifies the account whose payment methods are fetched, with value equality, hashing and
 * printing over both fields; unlike CancelPayment it does no validation.
 */
package com.welronor.onering.payments

import app.account.AccountId
import app.account.AccountIdType

class GetPaymentAccounts(
    val accountId: AccountId,
    val accountIdType: AccountIdType
) {
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetPaymentAccounts) return false
        if (accountId != other.accountId) return false
        if (accountIdType != other.accountIdType) return false
        return true
    }
    /**
     * Mixes the two fields with the usual factor 31, matching the fields equals compares.
     */
    final override fun hashCode(): Int {
        var result = accountId.hashCode()
        result = 31 * result + accountIdType.hashCode()
        return result
    }
    final override fun toString(): String {
        return "GetPaymentAccounts(" +
                "accountId=$accountId, " +
                "accountIdType=$accountIdType)"
    }
}
