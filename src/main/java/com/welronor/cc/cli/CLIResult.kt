/*
 * Outcomes of CLI operations used to update the request state. There is one success, three failure
 * kinds and an error dialog case, each carrying the entered limit, income, single-account flag and
 * ApprovalCode. Two more cases clear the dialog, and two report account refresh success or
 * failure.
 */
package com.welronor.cc.cli

import app.zalvolin.account.CreditLimitIncreaseResponse

sealed class CLIResult {

    /**
     * Carries the account id and id type, the same pair a RefreshAccount event takes.
     */
    data class CreditLimitIncreaseSuccess(
        val annualNetIncome: Int,
        val response: CreditLimitIncreaseResponse,
        val accountId: String,
        val accountIdType: String,
        val requestedLimit: String
    ) : CLIResult()

    data class CreditLimitDenied(
        val requestedLimit: String,
        val annualNetIncome: Int,
        val singleAccountFailed: Boolean,
        val cliApproval: ApprovalCode
    ) : CLIResult()

    data class CreditLimitUnavailable(
        val requestedLimit: String,
        val annualNetIncome: Int,
        val singleAccountFailed: Boolean,
        val cliApproval: ApprovalCode
    ) : CLIResult()

    data class CreditLimitUnableToProcess(
        val requestedLimit: String,
        val annualNetIncome: Int,
        val singleAccountFailed: Boolean,
        val cliApproval: ApprovalCode
    ) : CLIResult()

    data object ResetErrorDialogState : CLIResult()

    /**
     * Holds the same request fields as the failure cases, plus the dialog flag.
     */
    data class DisplayErrorDialog(
        val requestedLimit: String,
        val annualNetIncome: Int,
        val singleAccountFailed: Boolean,
        val cliApproval: ApprovalCode,
        val errorDialog: Boolean
    ) : CLIResult()

    /**
     * newLimit is a String, like the other limit fields here.
     */
    data class RefreshAccountSuccess(val newLimit: String) : CLIResult()
    data object RefreshAccountFailed : CLIResult()

}
