/*
 * Turns each event plus the current OtpLoginSoftenerState into a Transition holding a copied
 * state, commands for other code to run, or both. Input events store the typed SSN. Verify and
 * submit events raise isVerifying and emit a check or verify command on the stored number. Result
 * events set error text, clearUserSsn or dialog flags. Cancelled, NoThanksClicked, Started and
 * ToolbarBackClicked produce only a command, and any event without a branch returns the state
 * unchanged.
 */
package com.welronor.cc.otplogin.otploginsoftener

import com.welronor.cc.otplogin.otploginsoftener.OtpSoftenerCommand.*
import com.welronor.cc.otplogin.otploginsoftener.OtpSoftenerEvent.*
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Transition
import com.welronor.synchronysdk.architecture.asNext

/**
 * isVerifying is set on VerifyClicked, KeyboardSubmitted and SubmitRequested. Failure, reset, dismiss
 * and success events clear it again.
 */
object OtpSoftenerReducer {
    /**
     * Each call builds a new lambda. Branches copy the state rather than changing it, so callers
     * must take the new state from the returned Transition.
     */
    fun getReducer() =
        { event: Event, state: OtpLoginSoftenerState ->
            when (event) {
                is UserEnteredText -> asNext(state.copy(ssnEnteredNumber = event.enteredText))
                is VerifyClicked -> {
                    val currentState = state.copy(isVerifying = true)
                    // The command reads the number from the copied state. With ssnEnteredNumber
                    // "1234", the result is isVerifying = true plus CheckInput("1234").
                    val checkInputCommand = CheckInput(currentState.ssnEnteredNumber)
                    Transition.Next(currentState, checkInputCommand)
                }
                is OtpSoftenerFailed ->
                    asNext(state.copy(isVerifying = false, displaySecondaryErrorDialog = true))
                is KeyboardSubmitted -> {
                    val retryState = state.copy(isVerifying = true)
                    // ExitCommand is placed ahead of CheckInput in the command array; otherwise
                    // this branch matches VerifyClicked.
                    Transition.Next(
                        state = retryState,
                        commands = arrayOf(
                            OtpSoftenerCommand.ExitCommand,
                            CheckInput(retryState.ssnEnteredNumber)
                        )
                    )
                }
                is ResetRequested -> asNext(state.copy(isVerifying = false))
                is MaxAttemptsReached -> Transition.Next(
                    state = state,
                    commands = arrayOf(RetryCommand, CallSupport)
                )
                is Cancelled -> asNext(CallSupport)
                is NoThanksClicked -> asNext(RetryCommand)
                is SubmitRequested -> {
                    val currentState = state.copy(isVerifying = true)
                    // Unlike VerifyClicked, this path emits VerifySsn rather than CheckInput for
                    // the same stored number.
                    val validateInputCommand = VerifySsn(currentState.ssnEnteredNumber)
                    Transition.Next(currentState, validateInputCommand)
                }
                is NoAttemptsLeft -> asNext(state.copy(
                        isVerifying = false,
                        clearUserSsn = true,
                        displayMaxAttemptsErrorDialog = true
                ))
                is OtpSoftenerWrongSsn -> asNext(
                    state.copy(
                        showError = true,
                        errorMessage = event.errorMessage,
                        isVerifying = false,
                        clearUserSsn = true
                    )
                )
                is MultiAccountSuccessful -> Transition.Next(state.copy(isVerifying = false),

                    NavigateToAccountDetailsScreen(event.multiAccountResponse))
                is UpdateClearUserSsnState -> asNext(state.copy(
                    clearUserSsn = event.clearUserSsn,
                    ssnEnteredNumber = ""))
                is UserEnteredLessThanFourDigits -> asNext (state.copy(
                    showError = true,
                    errorMessage = event.errorMessage,
                    isVerifying = false))
                is UserEnteredFourDigits -> asNext(state.copy(
                    showError = false,
                    ssnEnteredNumber = event.enteredText))
                is HideLinkClicked -> asNext(state.copy(linkShown = false))
                is MiscErrorReceived -> asNext(state.copy(isVerifying = false, displaySecondaryErrorDialog = true))
                is OtpSoftenerEvent.Dismissed -> asNext(state.copy(isVerifying = false, displayDefaultErrorDialogAndTakeToLogin = true))
                is OtpSoftenerEvent.Started -> asNext(RetryCommand)
                is SetDefaultErrorDialogStates -> asNext(state.copy(displaySecondaryErrorDialog = event.showDefaultErrorDialog))
                is LinkShown -> asNext(state.copy(linkShown = true))
                is ToolbarBackClicked -> asNext(BackCommand)
                else -> asNext(state)
            }
        }
}
