/*
 * Declares the closed set of events that the OTP softener reducer and analytics middleware switch
 * on. Data classes carry payloads such as entered text, tracking ids or multi-account responses,
 * while objects are payload-free signals.
 */
package com.welronor.cc.otplogin.otploginsoftener

import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.multiaccount.MultiAcctsErrorResponse
import com.welronor.synchronysdk.multiaccount.MultiAcctsResponse

sealed class OtpSoftenerEvent : Event {
    data class UserEnteredText (var enteredText: String) : OtpSoftenerEvent()
    data class UserEnteredLessThanFourDigits (val errorMessage: String) : OtpSoftenerEvent()
    data class UserEnteredFourDigits (var enteredText: String) : OtpSoftenerEvent()
    object VerifyClicked : OtpSoftenerEvent()
    object KeyboardSubmitted : OtpSoftenerEvent()
    object SubmitRequested : OtpSoftenerEvent()
    data class OtpSoftenerFailed(val trackingId : String) : OtpSoftenerEvent()
    object Cancelled : OtpSoftenerEvent()
    object ResetRequested : OtpSoftenerEvent()
    /**
     * The reducer puts errorMessage into state for display, while transId is used only in the
     * analytics log.
     */
    data class OtpSoftenerWrongSsn(val errorMessage: String, val transId: String) : OtpSoftenerEvent()
    data class NoAttemptsLeft(val trackingId: String) : OtpSoftenerEvent()
    data class MultiAccountSuccessful(val multiAccountResponse: MultiAcctsResponse) : OtpSoftenerEvent()
    /**
     * Besides setting the flag, the reducer also empties ssnEnteredNumber for this event.
     */
    data class UpdateClearUserSsnState(var clearUserSsn: Boolean) : OtpSoftenerEvent()
    /**
     * The reducer copies showDefaultErrorDialog into displaySecondaryErrorDialog, so false hides
     * that dialog.
     */
    data class SetDefaultErrorDialogStates(val showDefaultErrorDialog: Boolean) : OtpSoftenerEvent()
    data class MiscErrorReceived(val trackingId: String) : OtpSoftenerEvent()
    object NoThanksClicked : OtpSoftenerEvent()
    object Started : OtpSoftenerEvent()
    data class MultiAcctsFailure(var multiAcctsErrorResponse: MultiAcctsErrorResponse) : OtpSoftenerEvent()
    object MaxAttemptsReached : OtpSoftenerEvent()
    object LinkShown : OtpSoftenerEvent()
    object HideLinkClicked : OtpSoftenerEvent()
    object Dismissed : OtpSoftenerEvent()
    object OAuthSucceeded : OtpSoftenerEvent()
    object ToolbarBackClicked: OtpSoftenerEvent()
}
