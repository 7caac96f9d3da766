/*
 * Immutable screen state for the OTP login softener: the digits entered, error text, link and
 * verifying flags, a one-shot clear request, and which of three error dialogs to show.
 */
package com.welronor.cc.otplogin.otploginsoftener

import com.welronor.synchronysdk.architecture.State

data class OtpLoginSoftenerState(
    val setupViewComponent: Boolean = false,
    val ssnEnteredNumber: String = "",
    val showError: Boolean = false,
    val errorMessage: String = "",
    val linkShown: Boolean = false,
    val isVerifying: Boolean = false,
    val clearUserSsn: Boolean = false,
    val displayMaxAttemptsErrorDialog: Boolean = false,
    val displaySecondaryErrorDialog: Boolean = false,
    val displayDefaultErrorDialogAndTakeToLogin: Boolean = false
) : State
