/*
 * Holds one promotion's details with the same seven fields as PromosResponseBody.Promotion, but
 * typed as Amount and LocalDate instead of strings. Equality, hashing and text form are written by
 * hand over all seven fields, so instances with equal fields compare equal and hash alike.
 */
package com.welronor.onering.accountservicing

import app.account.Amount
import java.time.LocalDate

class PromotionDetail(
    val active: Boolean?,
    val description: String?,
    val purchaseAmount: Amount?,
    val expirationDate: LocalDate?,
    val purchaseDate: LocalDate?,
    val remainingBalance: Amount?,
    val unbilledInterest: Amount?
) {
    /**
     * Checks all seven fields in declaration order and returns false at the first difference. For
     * the three Amount fields, two nulls match, null against a value fails, and otherwise Amount's
     * own equals decides.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromotionDetail) return false

        if (active != other.active) return false
        if (description != other.description) return false
        if (purchaseAmount == null) {
            if (other.purchaseAmount != null) return false
        } else {
            if (other.purchaseAmount == null) return false
            if (purchaseAmount != other.purchaseAmount) return false
        }
        if (expirationDate != other.expirationDate) return false
        if (purchaseDate != other.purchaseDate) return false
        if (remainingBalance == null) {
            if (other.remainingBalance != null) return false
        } else {
            if (other.remainingBalance == null) return false
            if (remainingBalance != other.remainingBalance) return false
        }
        if (unbilledInterest == null) {
            if (other.unbilledInterest != null)
                return false
        } else {
            if (other.unbilledInterest == null)
                return false
            if (unbilledInterest != other.unbilledInterest)
                return false
        }

        return true
    }

    /**
     * Folds each field's hash in with the multiplier 31, and a null field adds 0, so an instance
     * with every field null hashes to 0. It uses the same fields as equals, so equal instances get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = active?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (purchaseAmount?.hashCode() ?: 0)
        result = 31 * result + (expirationDate?.hashCode() ?: 0)
        result = 31 * result + (purchaseDate?.hashCode() ?: 0)
        result = 31 * result + (remainingBalance?.hashCode() ?: 0)
        result = 31 * result + (unbilledInterest?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints a null Amount as the word null, and the text starts with Promotion( rather than the
     * class name.
     */
    override fun toString(): String {
        val purchaseAmountString = purchaseAmount?.toString() ?: "null"
        val remainingBalanceString = remainingBalance?.toString() ?: "null"
        val unbilledInterestValue = unbilledInterest?.toString() ?: "null"
        return "Promotion(active=$active, " +
                "description=$description, " +
                "purchaseAmount=$purchaseAmountString, " +
                "expirationDate=$expirationDate, " +
                "purchaseDate=$purchaseDate, " +
                "remainingBalance=$remainingBalanceString, " +
                "unbilledInterest=$unbilledInterestValue" +
                ")"
    }
}
