/*
 * Defines the closed set of commands the OTP login screen's execute handles. Because the class is
 * sealed, a when over LoginCommand can cover every case. The data classes carry the entered text,
 * an OTP code, resend options or a multi-account response.
 */
package com.welronor.cc.otplogin.otpvalidatelogin

import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.multiaccount.MultiAcctsResponse

sealed class LoginCommand : Command {
    data class CheckInput(val enteredText: String): LoginCommand()
    object BackPressed: LoginCommand()
    object Dismiss: LoginCommand()
    data class NavigateToAccountDetailsScreen(val multiAccountResponse: MultiAcctsResponse): LoginCommand()
    object MaxAttemptsReached: LoginCommand()
    object OtpInitiateFailure: LoginCommand()
    object ErrorWithTrackingId: LoginCommand()
    data class ResendCode(val deliveryMode: String?, val selectedPhoneNumber: String?): LoginCommand()
    object ResetState : LoginCommand()
    object Proceed: LoginCommand()
    data class VerifyCode(val otpCode: String): LoginCommand()
}
