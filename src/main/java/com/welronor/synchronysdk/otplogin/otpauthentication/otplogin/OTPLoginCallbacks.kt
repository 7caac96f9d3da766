package com.welronor.synchronysdk.otplogin.otpauthentication.otplogin

import com.welronor.synchronysdk.otplogin.otpauthentication.mfamethods.MFAMethodResponse
import com.welronor.synchronysdk.otplogin.otpauthorization.OTPAuthCallbacks
import retrofit2.Response

/**
 * OTPLoginService reports 401 business codes through the first four methods, and network or other
 * HTTP failures through onOTPLoginFailure.
 */
interface OTPLoginCallbacks : OTPAuthCallbacks {
    /* OTP Login Callbacks - trackingId is the transaction id sent with the login request. businessErrorCode is the error code returned by the login service */
    fun deviceBlockedFailure(trackingId: String, businessErrorCode: String) //authenticate.device-check.blocked
    fun accountLockedFailure(trackingId: String, businessErrorCode: String) //authenticate.account.locked
    /**
     * businessErrorCode is the matching OTPLoginResponse constant, so it equals the code the
     * service returned.
     */
    fun wrongCredentialsFailureOneAttemptRemaining(trackingId: String, businessErrorCode: String) //authenticate.login.failed.oneattemptleft
    fun wrongCredentialsFailure(trackingId: String, businessErrorCode: String) //authenticate.login.failed
    /**
     * Called for any successful response with a body when only authentication was requested; the
     * response code is not checked.
     */
    fun onAuthenticateSuccessful() // authentication only, without authorization

    /* MFA Text Callbacks - phoneNumbers holds the user's phone numbers. mfaMethodsResponse is the raw response from the mfa methods API */
    fun onOTPRequired(mfaMethodsResponse: Response<List<MFAMethodResponse>>, phoneNumbers: ArrayList<String>)

    /* Softener Callback - softenerResponse is the raw response from the mfa methods API */
    fun onOTPSoftenerRequired(softenerResponse: Response<List<MFAMethodResponse>>)

    /* MFA Error Callbacks - trackingId is the transaction id of the failed request */
    fun onOTPLoginFailure(trackingId: String) //Login Failure
    fun cannotFindMFAMethods(trackingId: String, businessErrorCode: String) //Cannot Find MFA Methods
    fun noPhoneNumbers(trackingId: String) //No Phone Numbers Found
    fun onMFAFailure(trackingId: String)
}
