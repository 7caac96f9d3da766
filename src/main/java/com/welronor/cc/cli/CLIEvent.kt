/*
 * Inputs the CLI screen sends: submitting an increase request, clearing the error dialog, or
 * reloading an account by id and id type.
 */
package com.welronor.cc.cli

sealed class CLIEvent {
    data class SubmitCreditLimitIncreaseRequest(
        val accountId: String,
        val accountIdType: String,
        val previousLimit: String,
        val income: Int,
        val requestedLimit: String
    ) : CLIEvent()

    data object ResetErrorDialog : CLIEvent()

    data class RefreshAccount(val accountId: String, val accountIdType: String) : CLIEvent()
}
