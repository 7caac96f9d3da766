/*
 * Gson-mapped body for an OTP login authorization step: appId, codeChallenge and state start null
 * and are left for the caller to fill, while redirectUri, scope and codeChallengeMethod start from
 * the companion constants.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OTPLoginAuth {
  @Expose
  @SerializedName("appId")
  var appId: String? = null

  @Expose
  @SerializedName("codeChallenge")
  var codeChallenge: String? = null

  @Expose
  @SerializedName("state")
  var state: String? = null

  @Expose
  @SerializedName("redirectUri")
  var redirectUri: String = OTP_LOGIN_REDIRECT_URI

  @Expose
  @SerializedName("scope")
  var scope: String = OTP_LOGIN

  @Expose
  @SerializedName("codeChallengeMethod")
  var codeChallengeMethod: String = OTP_CODE_CHALLENGE_METHOD

  companion object {
    const val OTP_LOGIN_REDIRECT_URI = "https://redirect.example"
    const val OTP_LOGIN = "login"
    /**
     * S256 is the PKCE method in which the code challenge is the SHA-256 hash of the verifier, so
     * codeChallenge has to be built that way.
     */
    const val OTP_CODE_CHALLENGE_METHOD = "S256"
  }
}
