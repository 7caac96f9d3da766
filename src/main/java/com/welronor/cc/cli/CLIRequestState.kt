/*
 * Immutable screen state for a request; the defaults describe an empty form with no result,
 * navigation or error dialog pending.
 */
package com.welronor.cc.cli

data class CLIRequestState(
    val singleAccountFailed: Boolean = false,
    val previousLimit: String = "",
    val requestedLimit: String = "",
    val income: Int = 0,
    val cliStatusResult: ApprovalCode = ApprovalCode.NONE,
    val navigateToResult: Boolean = false,
    val displayErrorDialog: Boolean = false
)
