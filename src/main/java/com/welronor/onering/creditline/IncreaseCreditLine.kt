/*
 * Holds an account's credit-line increase request with value equality over all four fields. The
 * constructor rejects any requestedLimit that is not digits only, so every instance carries a
 * limit string of decimal digits.
 */
package com.welronor.onering.creditline

import app.account.AccountId
import app.account.AccountIdType

/**
 * Represents a request to increase the credit line on an account.
 */
// com/welronor/onering/creditline/IncreaseCreditLine
public class IncreaseCreditLine(
    public val accountId: AccountId,
    public val accountIdType: AccountIdType,
    public val requestedLimit: String,
    public val income: Int
) {
    init {
        // Fails with IllegalArgumentException; an empty string, "12.5" and "-1" are rejected,
        // while "007" is accepted.
        require(isValidLimit(requestedLimit)) {
            "Invalid IncreaseCreditLine.requestedLimit: '$requestedLimit'"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IncreaseCreditLine) return false
        return accountId == other.accountId &&
            accountIdType == other.accountIdType &&
            requestedLimit == other.requestedLimit &&
            income == other.income
    }

    override fun hashCode(): Int {
        var result = accountId.hashCode()
        result = 31 * result + accountIdType.hashCode()
        result = 31 * result + requestedLimit.hashCode()
        // Standard 31-multiplier fold; income is added as its raw Int value.
        result = 31 * result + income
        return result
    }

    override fun toString(): String {
        return "IncreaseCreditLine" +
            "(accountId=$accountId" +
            ", accountIdType=$accountIdType" +
            ", requestedLimit=$requestedLimit" +
            ", income=$income" +
            ")"
    }

    companion object {
        /**
         * Both anchors and the plus sign require at least one digit and no other character
         * anywhere in the string.
         */
        fun isValidLimit(value: String): Boolean = value.matches("^\\d+$".toRegex())
    }
}
