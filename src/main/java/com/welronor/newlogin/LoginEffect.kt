package com.welronor.newlogin

import com.welronor.synchronysdk.multiaccount.MultiAcctsErrorResponse
import com.welronor.synchronysdk.multiaccount.MultiAcctsResponse
import retrofit2.Response

/**
 * Being sealed, all states are declared here, so a when over LoginEffect can be exhaustive and
 * each new state must be handled there.
 */
sealed class LoginEffect {
    data class NavigateToTabBarActivity(val username:String,val pass:String):LoginEffect()
    data object IncorrectUsernameError:LoginEffect()
    data object IncorrectPasswordError:LoginEffect()
    data object IncorrectUsernameAndUserpass:LoginEffect()
    data class RegisterPushAlertsFailed(val throwable: Throwable):LoginEffect()
    /**
     * trackingId is private, so collectors cannot read it, yet it still counts in the generated
     * equals, hashCode and toString; states differing only in trackingId are unequal.
     */
    data class ShowWrongCredentialDialog(private val trackingId: String, val businessErrorCode:String, val loginAttemptCount:Int):LoginEffect()
    data class WrongCredentialsFailureOneAttemptRemaining(private val trackingId: String, val businessErrorCode: String):LoginEffect()
    data class DeviceBlockedFailure(private val trackingId: String,
                                    val businessErrorCode: String):LoginEffect()
    data class DisplayAccountLockedFailure(private val trackingId: String,
                                           val businessErrorCode: String):LoginEffect()
    data class InvalidUserCredentialsErrorDialog(private val exception: Exception):LoginEffect()
    data class DisplayMiscErrorDialog(val trackingId:String):LoginEffect()
    data class OnOTPSoftenerRequired(private val response: Response<*>):LoginEffect()
    data class OnOTPRequired(private val response: Response<*>, val phoneNumbersList:List<*>):LoginEffect()
    /**
     * Data objects are single instances that compare equal by type and print their bare name.
     */
    data object HideLoadingDialog:LoginEffect()
    data object DisplayLoadingDialog:LoginEffect()
   data class HandleTempToastCallbacks(val toastMsg:String):LoginEffect()
    data class DisplayNoPhoneNumbersDialog(val trackingId:String):LoginEffect()
    data object DisplayPLCCMastercardErrorDialog:LoginEffect()

    data class OnMultiAcctsSuccess(val multiAcctsResponse: MultiAcctsResponse):LoginEffect()
    data class OnMultiAcctsFailure(val multiAcctErrorResponse: MultiAcctsErrorResponse):LoginEffect()

}
