/*
 * Pairs an account id with its id type as a value object. equals and hashCode both use only these
 * two fields, so instances with equal fields compare equal and hash alike.
 */
package com.welronor.onering.accountservicing

import app.account.AccountId
import app.account.AccountIdType

class GetCreditAccount(
    val accountId: AccountId,
    val accountIdType: AccountIdType
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetCreditAccount) return false
        if (this.accountId != other.accountId) return false
        if (this.accountIdType != other.accountIdType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = this.accountId.hashCode()
        // Combines the two hashes with the usual multiplier: hashes 1 and 2 give 31 * 1 + 2 = 33.
        result = 31 * result + this.accountIdType.hashCode()
        return result
    }

    override fun toString(): String {
        val accountIdValue = this.accountId.toString()
        val accountIdTypeValue = this.accountIdType.toString()
        return "GetCreditAccount(accountId=$accountIdValue, accountIdType=$accountIdTypeValue)"
    }
}
