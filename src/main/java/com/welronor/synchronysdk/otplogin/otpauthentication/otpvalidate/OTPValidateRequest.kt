/*
 * Holds the JSON body sent to validate an OTP, plus the business error codes that the validation
 * service compares against the first error in a 422 response.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otpvalidate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OTPValidateRequest {
  @SerializedName("code")
  @Expose
  var code: String? = null

  /**
   * Defaults to true, and the validate service never changes it, so each request it builds asks to
   * register the device.
   */
  @SerializedName("deviceRegister")
  @Expose
  var deviceRegister: Boolean = true

  companion object {
    /**
     * The same constant that matched is passed back to the caller as businessErrorCode.
     */
    const val OTP_VALIDATION_INCORRECT_CODE =
      "otp-validation.incorrect.code"
    const val OTP_VALIDATION_INVALID_SESSION_ID =
      "otp-validation.invalid.sessionid"
    const val OTP_VALIDATION_INCORRECT_CODE_VALIDATION_AND_INITIATE_OTP_MAX_ATTEMPTS_REACHED =
      "otp-validation.incorrect.code.and.validation.maximum.attempt.reached.and.initiate.otp.maximum.attempts.reached"
    const val OTP_VALIDATION_INCORRECT_CODE_AND_VALIDATION_MAX_ATTEMPTS_REACHED =
      "otp-validation.incorrect.code.and.validation.maximum.attempts.reached"
    const val OTP_VALIDATION_INCORRECT_CODE_INITIATE_OTP_MAX_ATTEMPTS_REACHED =
      "otp-validation.incorrect.code.initiate.otp.maximum.attempts.reached"
  }
}
