/*
 * Identifies a customer lookup by account id and id type. Hand-written equality makes two requests
 * for the same account compare equal and hash alike.
 */
package com.welronor.onering.customers

import app.account.AccountId
import app.account.AccountIdType

class GetCustomerRequest(val accountId: AccountId, val accountIdType: AccountIdType) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetCustomerRequest) return false

        if (accountId != other.accountId) return false
        if (accountIdType != other.accountIdType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = accountId.hashCode()
        // Mixes both fields with the multiplier 31; any field added to equals must be added here
        // too.
        result = 31 * result + accountIdType.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetCustomer(accountId=$accountId, accountIdType=$accountIdType)"
    }
}
