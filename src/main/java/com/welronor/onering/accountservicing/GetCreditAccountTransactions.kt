/*
 * Holds the parameters for a request for a credit account's transactions, with hand-written
 * equality, hashing and a string form over all five properties.
 */
package com.welronor.onering.accountservicing

import app.account.AccountId
import app.account.AccountIdType

class GetCreditAccountTransactions(
    val accountId: AccountId,
    val accountIdType: AccountIdType,
    val cursor: String,
    val statementDate: String? = null,
    val transactionCycleType: TransactionPeriod
) {
    /**
     * Two requests are equal only when all five properties match, and a null statementDate on both
     * sides counts as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetCreditAccountTransactions) return false

        if (accountId != other.accountId) return false
        if (accountIdType != other.accountIdType) return false
        if (cursor != other.cursor) return false
        if (statementDate != other.statementDate) return false
        if (transactionCycleType != other.transactionCycleType) return false

        return true
    }

    /**
     * Folds the property hashes in declaration order with the multiplier 31 and uses 0 for a null
     * statementDate, so equal requests hash the same.
     */
    override fun hashCode(): Int {
        var result = accountId.hashCode()
        result = 31 * result + accountIdType.hashCode()
        result = 31 * result + cursor.hashCode()
        result = 31 * result + (statementDate?.hashCode() ?: 0)
        result = 31 * result + transactionCycleType.hashCode()
        return result
    }

    /**
     * Names every property, for example statementDate=null when it is absent.
     */
    override fun toString(): String {
        return "GetCreditAccountTransactions(" +
            "accountId=$accountId, " +
            "accountIdType=$accountIdType, " +
            "cursor=$cursor, " +
            "statementDate=$statementDate, " +
            "transactionCycleType=$transactionCycleType" +
            ")"
    }
}
