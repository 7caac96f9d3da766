/*
 * Declares the listener through which an OTP validation call reports its outcome. Because it
 * extends OTPAuthCallbacks, one implementer also receives the results of the authorization step
 * that a successful validation starts.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otpvalidate

import com.welronor.synchronysdk.otplogin.otpauthorization.OTPAuthCallbacks

interface OTPValidateCallback : OTPAuthCallbacks {
  fun onOTPValidateSuccess(response: OTPValidateResponse)
  fun onOTPValidateFailure(trackingId: String)
  /**
   * Each specific-failure method receives the tracking id and the business error constant that
   * matched.
   */
  fun otpValidationIncorrectCode(trackingId: String, businessErrorCode: String?)
  fun otpValidationInvalidSessionId(trackingId: String, businessErrorCode: String?)
  fun otpValidationIncorrectCodeValidationAndInitiateOtpMaxAttemptsReached(trackingId: String, businessErrorCode: String?)
  fun otpValidationIncorrectCodeAndValidationMaxAttemptsReached(trackingId: String, businessErrorCode: String?)
  fun otpValidationIncorrectCodeInitiateOtpMaxAttemptsReached(trackingId: String, businessErrorCode: String?)
}
