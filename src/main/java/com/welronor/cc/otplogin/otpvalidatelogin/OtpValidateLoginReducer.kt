/*
 * Turns each screen event for the OTP code check into a Transition built from the current
 * OtpValidateLoginState: a new state copy, one or more LoginCommand values, both, or nothing. The
 * screen's inputs build up in state as events arrive. ArgumentsReceived stores the phone number
 * and delivery mode that ResendClicked later passes into ResendCode, and the text events store the
 * code that VerifyClicked, KeyboardSubmitted and RetryClicked pass to CheckInput or VerifyCode.
 * ArgumentsReceived has to arrive before a resend for ResendCode to get values instead of nulls,
 * and LeaveConfirmationShown has to arrive before Resumed for a resume to emit BackPressed.
 */
package com.welronor.cc.otplogin.otpvalidatelogin

import com.welronor.cc.otplogin.otpvalidatelogin.LoginCommand.*
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.Transition
import com.welronor.synchronysdk.architecture.asNext
import com.welronor.synchronysdk.architecture.lifecycle.LifecycleEvent

/**
 * Holds no fields, so every Transition depends only on the event and state passed in, plus the
 * Bundle read on ArgumentsReceived.
 */
object OtpValidateLoginReducer {
    /**
     * The getter builds a new lambda on each access, and each one behaves the same way. Inside
     * with(state), unqualified names read the incoming state, not the copy, so commands carry
     * values from before the event. For example, with otpCodeEnteredNumber "1234", VerifyClicked
     * gives CheckInput("1234") and a copy whose only change is showLoadingDialog = true.
     * ToolbarBackClicked, RetryClicked, CloseClicked and BackClicked pass only a command to
     * asNext, with no state copy. ArgumentsReceived replaces all three fields each time, so a
     * later bundle without DELIVERY_MODE sets deliveryMode back to null.
     */
    val reducer: (Event, OtpValidateLoginState) -> Transition
        get() = { event, state ->
            with(state) {
                // Events with no branch fall to the else case and keep the state unchanged.
                // Commands are listed in the order given, e.g. Dismiss before CheckInput on
                // KeyboardSubmitted. A missing PHONE argument leaves both phone fields null; for
                // "5551234567" the last four are "4567", and a shorter value is kept whole.
                // Verify, resend, OAuth success, keyboard submit and multi-account success turn the
                // loading dialog on; the error events turn it off. UserEnteredText clears both error
                // flags, but UserChangedText only stores the text and leaves any error showing.
                // UpdateClearUserCodeState always blanks the entered code, whatever clearUserCode
                // is set to. IncorrectCodeAndValidationMaxAttemptsReached and SessionExpired share
                // one branch.
                when (event) {
                    is LifecycleEvent.Resumed -> {
                        // Clears the flag before emitting BackPressed, so a later resume does not
                        // send BackPressed again. The flag is only set by LeaveConfirmationShown; with it
                        // unset, a resume changes nothing.
                        if (state.isDisplayingOtpNavigateBackDialog) Transition.Next(copy(isDisplayingOtpNavigateBackDialog = false), LoginCommand.BackPressed)
                        else Transition.None
                    }
                    is LifecycleEvent.ArgumentsReceived -> asNext(
                        copy(
                            lastFourSelectedNumber = event.bundle.getString("PHONE")?.takeLast(4),
                            selectedPhoneNumber = event.bundle.getString("PHONE"),
                            deliveryMode = event.bundle.getString("DELIVERY_MODE")
                        )
                    )
                    is OtpValidationEvent.DialogDismissed ->
                        Transition.Next(copy(showLoadingDialog = false), MaxAttemptsReached)

                    is OtpValidationEvent.ToolbarBackClicked -> asNext(BackPressed)

                    is OtpValidationEvent.LeaveConfirmationShown -> asNext(copy(isDisplayingOtpNavigateBackDialog = true))
                    is OtpValidationEvent.UserEnteredText -> asNext(
                        copy(
                            otpCodeEnteredNumber = event.enteredText,
                            showError = false, codeFieldError = false
                        )
                    )
                    is OtpValidationEvent.UserChangedText -> asNext(copy(otpCodeEnteredNumber = event.newText))
                    is OtpValidationEvent.KeyboardSubmitted -> Transition.Next(
                        copy(showLoadingDialog = true),
                        Dismiss,
                        CheckInput(otpCodeEnteredNumber)
                    )
                    is OtpValidationEvent.VerifyClicked -> Transition.Next(
                        copy(showLoadingDialog = true),
                        CheckInput(otpCodeEnteredNumber)
                    )
                    is OtpValidationEvent.OAuthSucceeded -> Transition.Next(copy(showLoadingDialog = true), ResetState)

                    is OtpValidationEvent.UserEnteredLessThanFourDigits -> asNext(
                        copy(
                            showError = true,
                            errorMessage = event.errorMessage,
                            showLoadingDialog = false
                        )
                    )
                    is OtpValidationEvent.OtpValidationIncorrectCode -> asNext(
                        copy(
                            showError = true,
                            errorMessage = event.errorMessage,
                            showLoadingDialog = false,
                            clearUserCode = true,
                            isIncorrectCodeErrorShown = true
                        )
                    )
                    is OtpValidationEvent.RetryClicked -> asNext(VerifyCode(otpCodeEnteredNumber))
                    is OtpValidationEvent.ResendClicked -> Transition.Next(
                        copy(showLoadingDialog = true),
                        ResendCode(deliveryMode, selectedPhoneNumber)
                    )
                    is OtpValidationEvent.LogoutClicked -> asNext(
                        copy(
                            showError = false,
                            showLoadingDialog = false,
                            clearUserCode = true
                        )
                    )
                    is OtpValidationEvent.ContactSupportClicked -> asNext(
                        copy(
                            showError = false,
                            showLoadingDialog = false,
                            displayCustomerServiceErrorDialog = true
                        )
                    )
                    is OtpValidationEvent.IncorrectCodeAndValidationMaxAttemptsReached,
                    is OtpValidationEvent.SessionExpired -> Transition.Next(
                        copy(
                            showLoadingDialog = false,
                            clearUserCode = true,
                            displayCustomerServiceErrorDialogWithLogout = true
                        )
                    )
                    is OtpValidationEvent.ContinueClicked -> Transition.Next(
                        copy(
                            showLoadingDialog = false,
                            clearUserCode = true,
                            displayCustomerServiceErrorDialog = true
                        )
                    )
                    is OtpValidationEvent.ScreenShown -> Transition.Next(
                        copy(
                            displayCustomerServiceErrorDialogWithLogout = false,
                            displayCustomerServiceErrorDialog = false
                        ),
                        ErrorWithTrackingId
                    )
                    is OtpValidationEvent.CallNowClicked -> Transition.Next(
                        copy(
                            displayCustomerServiceErrorDialogWithLogout = false,
                            displayCustomerServiceErrorDialog = false,
                            showLoadingDialog = false
                        ),
                        Proceed, ErrorWithTrackingId
                    )
                    is OtpValidationEvent.MaxAttemptsWereReached -> asNext(
                        copy(
                            displayMaxAttemptsErrorDialog = true
                        )
                    )
                    is OtpValidationEvent.NoThanksClicked -> Transition.Next(
                        copy(
                            displayCustomerServiceErrorDialogWithLogout = false,
                            displayCustomerServiceErrorDialog = false,
                            showLoadingDialog = false
                        ),
                        Proceed
                    )
                    is OtpValidationEvent.CloseClicked -> asNext(OtpInitiateFailure)
                    is OtpValidationEvent.MiscErrorReceived -> asNext(
                        copy(
                            showLoadingDialog = false,
                            displayDefaultErrorDialog = true
                        )
                    )
                    is OtpValidationEvent.ErrorDismissed -> asNext(
                        copy(
                            showLoadingDialog = false,
                            displayDefaultErrorDialogAndTakeToLogin = true
                        )
                    )
                    is OtpValidationEvent.BackClicked -> asNext(Proceed)
                    is OtpValidationEvent.MultiAccountSuccessful -> Transition.Next(
                        copy(showLoadingDialog = true),
                        NavigateToAccountDetailsScreen(event.multiAccountResponse)
                    )
                    is OtpValidationEvent.UpdateClearUserCodeState -> asNext(
                        copy(
                            otpCodeEnteredNumber = "",
                            clearUserCode = event.clearUserCode
                        )
                    )
                    is OtpValidationEvent.SetCustomerServiceErrorDialogStates ->
                        asNext(
                            copy(
                                displayCustomerServiceErrorDialogWithLogout = event.showCustomerServiceErrorDialogWithLogout,
                                displayCustomerServiceErrorDialog = event.showCustomerServiceErrorDialog
                            )
                        )

                    is OtpValidationEvent.SetMaxAttemptsErrorDialogStates ->
                        asNext(
                            copy(
                                displayMaxAttemptsErrorDialog = event.showMaxAttemptsErrorDialog
                            )
                        )

                    is OtpValidationEvent.SetDefaultErrorDialogStates ->
                        asNext(
                            copy(
                                displayDefaultErrorDialog = event.showDefaultErrorDialog
                            )
                        )
                    else -> asNext(this)
                }
            }
        }
}
