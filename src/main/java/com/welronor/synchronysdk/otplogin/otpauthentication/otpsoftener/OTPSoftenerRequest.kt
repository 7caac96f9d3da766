/*
 * Gson request body whose only field is code, plus the business error codes that
 * OTPSoftenerService compares with the first business error of a 422 response to choose which
 * OTPSoftenerCallback method to call.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otpsoftener

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OTPSoftenerRequest {
  @Expose
  @SerializedName("code")
  var code: String? = null

  companion object {
    const val OTP_SOFTENER_NO_ATTEMPTS_LEFT = "otp-softener.mfa.failed.noattemptleft"
    const val OTP_SOFTENER_ONE_ATTEMPT_LEFT = "otp-softener.mfa.failed.oneattemptleft"
    const val OTP_SOFTENER_MFA_FAILED = "otp-softener.mfa.failed"
    const val OTP_SOFTENER_INVALID_METHOD = "otp-softener.invalid.method"
  }
}
