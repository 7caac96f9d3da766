package com.welronor.synchronysdk.otplogin.otpauthentication.otpsoftener

import com.welronor.synchronysdk.otplogin.otpauthorization.OTPAuthCallbacks

/**
 * Outcomes of an OTP softener call. A 400 maps to session expiry. Each 422 callback receives the
 * business error code that selected it. A 422 whose first code is null or unmatched, any other
 * status, and network failures all go to onOTPSoftenerFailure.
 */
interface OTPSoftenerCallback : OTPAuthCallbacks {
  /**
   * Function for when OTP Softener returns a response other than 422 or 400
   *
   * @param trackingId
   */
  fun onOTPSoftenerFailure(trackingId: String)

  /**
   * Function for when OTP Softner returns a 422 with the specified error code
   *
   * @param trackingId
   * @param businessErrorCode
   */
  fun otpSoftenerMFAFailed(
    trackingId: String,
    businessErrorCode: String
  )

  /**
   * Function for when OTP Softner returns a 422 with the specified error code
   *
   * @param trackingId
   * @param businessErrorCode
   */
  fun oneOtpSoftenerAttemptLeft(
    trackingId: String,
    businessErrorCode: String
  )

  /**
   * Function for when OTP Softner returns a 422 with the specified error code
   *
   * @param trackingId
   * @param businessErrorCode
   */
  fun noOtpSoftenerAttemptsLeft(
    trackingId: String,
    businessErrorCode: String
  )

  /**
   * Function for when OTP Softner returns a 400
   *
   * @param trackingId
   */
  fun otpSoftenerSessionExpired(trackingId: String)

  /**
   * Function for when OTP Softener returns a 422 with the specified error code
   *
   * @param trackingId
   * @param businessErrorCode
   */
  fun otpSoftenerInvalidMethod(
    trackingId: String,
    businessErrorCode: String
  )

  /**
   * Function for when OTP Softener succeeds
   *
   * @param response
   */
  fun onOTPSoftenerSuccess(response: OTPSoftenerResponse?)
}
