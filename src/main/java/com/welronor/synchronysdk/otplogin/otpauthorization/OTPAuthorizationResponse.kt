/*
 * Gson model of the authorization reply, whose code feeds the OAuth step. It also holds the
 * business error code checked on a 422.
 */
package com.welronor.synchronysdk.otplogin.otpauthorization

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OTPAuthorizationResponse {
  @SerializedName("code")
  @Expose
  var code: String? = null

  companion object {
    const val OTP_INVALID_AUTHORIZATION =
      "invalid.authorization"
  }
}
