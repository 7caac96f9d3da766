/*
 * Commands that the SSN-verification view model sends to the activity's `execute`. Data classes
 * carry the text or response the action needs, and the objects carry no payload.
 */
package com.welronor.cc.otplogin.otploginsoftener

import com.welronor.synchronysdk.architecture.Command
import com.welronor.synchronysdk.multiaccount.MultiAcctsResponse

sealed class OtpSoftenerCommand : Command {

    data class VerifySsn(val ssn: String) : OtpSoftenerCommand()
    object BackCommand : OtpSoftenerCommand()
    object ExitCommand : OtpSoftenerCommand()
    object CallSupport : OtpSoftenerCommand()
    object RetryCommand: OtpSoftenerCommand()
    data class CheckInput(val enteredText: String) : OtpSoftenerCommand()
    data class NavigateToAccountDetailsScreen(val multiAccountResponse: MultiAcctsResponse) :
        OtpSoftenerCommand()
}
