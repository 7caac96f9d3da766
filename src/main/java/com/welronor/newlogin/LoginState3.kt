package com.welronor.newlogin

import com.welronor.synchronysdk.multiaccount.MultiAcctsErrorResponse
import com.welronor.synchronysdk.multiaccount.MultiAcctsResponse
import retrofit2.Response

/**
 * Being sealed, all states are declared here, so a when over LoginState3 can be exhaustive and
 * each new state must be handled there.
 */
sealed class LoginState3 {
    data class NavigateToTabBarActivity(val username:String,val currentPass:String):LoginState3()
    data object IncorrectUsernameError:LoginState3()
    data object IncorrectPasswordError:LoginState3()
    data object IncorrectUsernameAndUserpass:LoginState3()
    data class RegisterPushAlertsFailed(val throwable: Throwable):LoginState3()
    /**
     * trackingId is private, so collectors cannot read it, yet it still counts in the generated
     * equals, hashCode and toString; states differing only in trackingId are unequal.
     */
    data class ShowWrongCredentialDialog(private val trackingId: String, val businessErrorCode:String, val errorCount:Int):LoginState3()
    data class WrongCredentialsFailureOneAttemptRemaining(private val trackingId: String, private val businessErrorCode: String):LoginState3()
    data class DeviceBlockedFailure(private val trackingId: String,
                                    val businessErrorCode: String):LoginState3()
    data class DisplayAccountLockedFailure(private val trackingId: String,
                                           val businessErrorCode: String):LoginState3()
    data class InvalidUserCredentialsErrorDialog(private val exception: Exception):LoginState3()
    data class DisplayMiscErrorDialog(val trackingId:String):LoginState3()
    data class OnOTPSoftenerRequired(private val response: Response<*>):LoginState3()
    data class OnOTPRequired(private val response: Response<*>, val phoneNumbersList:List<*>):LoginState3()
    /**
     * Data objects are single instances that compare equal by type and print their bare name.
     */
    data object HideLoadingDialog:LoginState3()
    data object DisplayLoadingDialog:LoginState3()
   data class HandleTempToastCallbacks(val toastMsg:String):LoginState3()
    data class DisplayNoPhoneNumbersDialog(val trackingId:String):LoginState3()
    data object DisplayPLCCMastercardErrorDialog:LoginState3()

    data class OnMultiAcctsSuccess(val multiAcctsResponse: MultiAcctsResponse):LoginState3()
    data class OnMultiAcctsFailure(val multiAcctErrorResponse: MultiAcctsErrorResponse):LoginState3()

}
