/*
 * Outcomes of an OTP initiate request: success with the reply, network or generic response failure
 * with the tracking id, four business errors that also get the error code, and a no-lockout
 * failure with no arguments.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate

interface OTPInitiateCallback {
    fun otpInitiateSessionExpired(trackingId: String, businessErrorCode: String)
    fun otpInitiateAllowedAttemptReached(trackingId: String, businessErrorCode: String)
    fun otpInitiateIncorrectDeliveryMethod(trackingId: String, businessErrorCode: String)
    fun otpInitiateIncorrectMethod(trackingId: String, businessErrorCode: String)
    fun otpInitiateFailureNoLockout()

    fun onOTPInitiateSuccess(response: OTPInitiateResponse)

    fun onOTPInitiateNetworkFailure(trackingId: String)
    fun onOTPInitiateResponseFailure(trackingId: String)
}
