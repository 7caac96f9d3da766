/*
 * Holds one credit account's identity, balances, payment dates, status codes and rewards figures,
 * with most amounts and counts kept as strings that default to empty. The methods read only this
 * object's fields and return yes/no checks: line-increase eligibility combines the shared
 * status-code test with a days-past-due limit, while the others test one status, flag or formatted
 * balance.
 */
package app.zalvolin.account

import com.welronor.cc.utils.CurrencyAmountFormatter
import java.time.LocalDate

/**
 * eStatementEnrollment is the only var, so it is the only field that can change after
 * construction.
 */
data class ZalvoLinAccount(
    val accountId: String = "",
    val accountIdType: String = "",
    val syfId: String = "",
    val electronicConsent: Boolean = false,
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val zipcode: String = "",
    val isDualCard: Boolean? = null,
    val displayName: String = "",
    val accountLast4: String = "",
    val currentBalance: String = "",
    val creditLineIncreaseEligible: Boolean = false,
    val creditLimit: String = "",
    val availableCredit: String = "",
    val nextPaymentDate: LocalDate? = null,
    val minPaymentDue: String = "",
    val pastDueAmount: String = "",
    val daysPastDue: String = "",
    val pastDueAmountDueNow: String = "",
    val statementBalance: String = "",
    val isDelinquent: Boolean = false,
    val lastStatementBalanceDate: String = "",
    val conditions: String = "",
    val internalStatus: String = "",
    val externalStatus: String = "",
    val flipIndicator: String = "",
    var eStatementEnrollment: Boolean? = null,
    val network: String = "",
    val cardActivationRequired: Boolean? = null,
    val lineOfBusiness: String = "",
    val isLimitedUseDualCard: Boolean = false,
    val isAuthShell: Boolean = false,
    val maximumPaymentDate: LocalDate? = null,
    val totalPoints: String = "",
    val pointsThisPeriod: String = "",
    val priorStatementPoints: String = "",
    val pointsRedeemedThisPeriod: String = "",
    val isEnrolledAutopay: Boolean = false,
) {
    // Both the external and the internal status code must be one of the accepted codes.
    private fun hasAllowedStatuses(): Boolean {
        // An empty string and a single space both count as accepted, so an account with no status
        // codes set passes.
        val allowedStatuses = listOf("", " ", "N", "O", "D", "X", "A")
        return allowedStatuses.contains(externalStatus) && allowedStatuses.contains(internalStatus)
    }

    // When days past due is present, it must also be below 206.
    fun isLineIncreaseEligible(): Boolean {
        // For example, daysPastDue "30" with both statuses "A" gives true, and "206" gives false;
        // a non-numeric value such as " " makes toInt() throw NumberFormatException.
        return if (daysPastDue.length > 0) hasAllowedStatuses() && (daysPastDue.toInt() < 206)
        else hasAllowedStatuses()
    }

    fun isExternalApproved(): Boolean = externalStatus == "A"

    // A dual card whose flip indicator has not been set yet.
    fun isDualCardWithoutFlip(): Boolean {
        // A null isDualCard counts as not dual, because only an explicit true matches.
        return flipIndicator.isEmpty() && isDualCard == true
    }

    fun isInternalDeclined(): Boolean = internalStatus.isNotBlank() && internalStatus == "D"

    fun hasZeroBalance(): Boolean {
        val amount = CurrencyAmountFormatter.formatAmount(currentBalance)
        // True only when the formatted text equals "$0.00" exactly.
        return (amount.isNotEmpty()) && (amount == "$0.00")
    }
}
