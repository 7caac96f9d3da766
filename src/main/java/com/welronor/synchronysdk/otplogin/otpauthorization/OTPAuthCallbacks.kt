/*
 * Lists the outcomes of the authorization step and of the steps it chains into.
 * OTPAuthorizationService reports its own failures through onOTPInvalidAuthorizationMethod and
 * onOTPAuthorizationFailure, and it hands the same object on to the OAuth service.
 */
package com.welronor.synchronysdk.otplogin.otpauthorization

import com.welronor.synchronysdk.multiaccount.MultiAcctsErrorResponse
import com.welronor.synchronysdk.multiaccount.MultiAcctsResponse

interface OTPAuthCallbacks {
    fun onOTPOAuthMFARequired(trackingId: String)
    fun onOTPOAuthSuccess()
    fun onOTPOAuthUnauthorizedUser(trackingId: String)
    fun onOTPOAuthFailure(trackingId: String)
    fun onMultiAcctsSuccess(multiAcctsResponse: MultiAcctsResponse?)
    fun onMultiAcctsFailure(multiAcctsErrorResponse: MultiAcctsErrorResponse?)
    fun onOTPInvalidAuthorizationMethod(trackingId : String, businessErrorCode : String)
    fun onOTPAuthorizationFailure(trackingId: String)
}
