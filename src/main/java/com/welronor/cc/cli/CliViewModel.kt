/*
 * Drives the credit limit increase request screen as a state machine: handleAction turns each
 * CLIEvent into a CLIResult by calling the data services, onError builds a CLIResult for an action
 * that failed, and reduce folds each result into a new CLIRequestState while emitting loading
 * effects. A submit shows the loading dialog. A successful submit makes reduce queue a
 * RefreshAccount action, so the dialog stays up until that refresh succeeds or fails. Every other
 * result dismisses the dialog in reduce.
 */
package com.welronor.cc.cli

import app.account.LOCAccount
import app.zalvolin.account.CreditLimitIncreaseResponse
import com.welronor.cc.architecture.StateViewModel
import com.welronor.cc.core.data.AppDataRepository
import com.welronor.cc.core.data.SuspendingDataService
import errors.ApiErrors
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import app.zalvolin.account.CreditLineType
import state.AccountState

/**
 * cliRepository serves the increase request and accountRepository reloads the account after a
 * successful request.
 */
class CliViewModel @Inject constructor(
    private val cliRepository: SuspendingDataService,
    private val accountRepository: AppDataRepository,
) : StateViewModel<CLIRequestState, CLIEvent, CLIResult, LoadingEffect>(
    initialState = CLIRequestState(),
) {
    /**
     * Runs the data work for one event and returns the result that reduce will apply. Failures
     * leave this method as thrown exceptions, and onError below builds the matching result for
     * each action type.
     */
    override suspend fun handleAction(action: CLIEvent): CLIResult {
        return when (action) {
            is CLIEvent.SubmitCreditLimitIncreaseRequest -> {
                // The previous limit is saved before the request is made, so it is kept even when
                // the request then fails.
                updateState { it.copy(previousLimit = action.previousLimit) }

                // Shown here and dismissed only in reduce, once a final result arrives.
                sendEffect(LoadingEffect.ShowLoadingDialog)
                // An Error is rethrown so that mapError converts
                // it into a result.
                val response = when (val rawResponse = cliRepository.fetchResult(
                    action.accountId,
                    action.accountIdType,
                    action.income,
                    action.requestedLimit
                )) {
                    is AccountState.Error -> throw rawResponse.error
                    is AccountState.OperationSuccess -> rawResponse.value as CreditLimitIncreaseResponse
                }
                // Carries the request inputs along with the response because reduce needs the
                // account ids to start the refresh, and the limit and income for the new state.
                return CLIResult.CreditLimitIncreaseSuccess(
                    action.income,
                    response,
                    action.accountId,
                    action.accountIdType,
                    action.requestedLimit,
                )
            }
            is CLIEvent.RefreshAccount -> {
                // first() takes only the first emission of the statement flow, suspending until
                // one arrives, and then stops collecting.
                val account: LOCAccount = when (val rawResponse = accountRepository.fetchStatement(
                    action.accountId,
                    action.accountIdType,
                ).first()) {
                    is AccountState.Error -> throw rawResponse.error
                    is AccountState.OperationSuccess -> rawResponse.value as LOCAccount
                }

                // Only the refreshed credit limit value is passed on; reduce stores it as
                // requestedLimit.
                return CLIResult.RefreshAccountSuccess(account.creditLimit.value)
            }
            // Needs no data call; the result alone clears the error dialog flag in reduce.
            CLIEvent.ResetErrorDialog -> CLIResult.ResetErrorDialogState
        }
    }

    /**
     * Chooses the failure result by action type. A submit failure is classified from the
     * exception, while a refresh failure gives RefreshAccountFailed whatever the exception was.
     */
    override fun onError(throwable: Throwable, action: CLIEvent): CLIResult {
        return when (action) {
            is CLIEvent.SubmitCreditLimitIncreaseRequest -> {
                return toErrorResult(
                    throwable,
                    action.requestedLimit,
                    action.income,
                )
            }
            is CLIEvent.RefreshAccount -> CLIResult.RefreshAccountFailed
            CLIEvent.ResetErrorDialog -> CLIResult.ResetErrorDialogState
        }
    }

    /**
     * Returns the new state and also emits side effects. Every branch except
     * CreditLimitIncreaseSuccess dismisses the loading dialog; that branch instead dispatches the
     * account refresh.
     */
    override fun reduce(
        currentState: CLIRequestState,
        result: CLIResult,
    ): CLIRequestState = when (result) {
        is CLIResult.CreditLimitIncreaseSuccess -> {
            // Starting the refresh here makes navigation wait for the reloaded account, whose
            // result then sets navigateToResult.
            sendAction(
                CLIEvent.RefreshAccount(
                    result.accountId,
                    result.accountIdType,
                ),
            )

            currentState.copy(
                requestedLimit = result.requestedLimit,
                income = result.annualNetIncome,
                cliStatusResult = when (result.response.increaseType) {
                    // Only a FULL increase type counts as APPROVED; any other increaseType value
                    // becomes PARTIAL_INCREASE.
                    CreditLineType.FULL -> ApprovalCode.APPROVED
                    else -> ApprovalCode.PARTIAL_INCREASE
                },
            )
        }

        is CLIResult.RefreshAccountSuccess -> {
            sendEffect(LoadingEffect.DismissLoadingDialog)
            // Overwrites requestedLimit with the refreshed account limit, so after this step the
            // field holds the account's current credit limit rather than the amount asked for.
            currentState.copy(
                singleAccountFailed = false,
                navigateToResult = true,
                requestedLimit = result.newLimit,
            )
        }

        is CLIResult.CreditLimitDenied -> {
            sendEffect(LoadingEffect.DismissLoadingDialog)
            currentState.copy(
                cliStatusResult = ApprovalCode.DENIED,
                requestedLimit = result.requestedLimit,
                income = result.annualNetIncome,
                navigateToResult = true,
            )
        }

        is CLIResult.CreditLimitUnableToProcess -> {
            sendEffect(LoadingEffect.DismissLoadingDialog)
            currentState.copy(
                cliStatusResult = ApprovalCode.UNABLE_TO_PROCESS,
                requestedLimit = result.requestedLimit,
                income = result.annualNetIncome,
                navigateToResult = true,
            )
        }

        is CLIResult.CreditLimitUnavailable -> {
            sendEffect(LoadingEffect.DismissLoadingDialog)
            currentState.copy(
                cliStatusResult = ApprovalCode.UNAVAILABLE,
                requestedLimit = result.requestedLimit,
                income = result.annualNetIncome,
                navigateToResult = true,
            )
        }

        is CLIResult.DisplayErrorDialog -> {
            sendEffect(LoadingEffect.DismissLoadingDialog)
            currentState.copy(
                displayErrorDialog = true,
            )
        }
        CLIResult.ResetErrorDialogState -> {
            sendEffect(LoadingEffect.DismissLoadingDialog)
            currentState.copy(
                displayErrorDialog = false,
            )
        }
        CLIResult.RefreshAccountFailed -> {
            sendEffect(LoadingEffect.DismissLoadingDialog)
            // A failed refresh still navigates to the result. Only singleAccountFailed records the
            // failure, and cliStatusResult keeps the value set by the earlier success.
            currentState.copy(
                singleAccountFailed = true,
                navigateToResult = true,
            )
        }
    }

    /**
     * Maps a submit failure to a result: an ApiErrorException is classified by its code, and
     * anything else becomes an error dialog result with ApprovalCode.UNKNOWN. For example, code
     * "REFERRAL" gives CreditLimitUnableToProcess, so reduce records UNABLE_TO_PROCESS and
     * navigates to the result.
     */
    private fun toErrorResult(
        e: Throwable,
        requestedLimit: String,
        annualNetIncome: Int,
    ): CLIResult {
        return if (e is ApiErrors.ApiErrorException) {
            // Codes are matched exactly, so any other code, including a differently cased one,
            // falls through to CreditLimitUnavailable.
            when (e.code) {
                "DECLINE" -> CLIResult.CreditLimitDenied(
                    requestedLimit,
                    annualNetIncome,
                    false,
                    ApprovalCode.DENIED,
                )
                "REFERRAL" -> CLIResult.CreditLimitUnableToProcess(
                    requestedLimit,
                    annualNetIncome,
                    false,
                    ApprovalCode.UNABLE_TO_PROCESS,
                )
                else -> CLIResult.CreditLimitUnavailable(
                    requestedLimit,
                    annualNetIncome,
                    false,
                    ApprovalCode.UNAVAILABLE,
                )
            }
        } else {
            // Non-API failures keep the user on this screen, because reduce only raises
            // displayErrorDialog and does not navigate.
            CLIResult.DisplayErrorDialog(
                requestedLimit,
                annualNetIncome,
                false,
                ApprovalCode.UNKNOWN,
                true,
            )
        }
    }
}
