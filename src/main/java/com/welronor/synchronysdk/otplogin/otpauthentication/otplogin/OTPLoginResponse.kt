/*
 * Models the JSON the login service returns, either as a successful body or parsed from an error
 * body; every field is nullable because the server may leave any of them out.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otplogin

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OTPLoginResponse {
    /**
     * The two success codes are matched against a 2xx body, and the four error codes only against
     * a 401 error body.
     */
    companion object {
        const val OTP_LOGIN_SUCCESS = "authenticate.login.success"
        const val OTP_LOGIN_SUCCESS_MFA_REQUIRED = "authenticate.mfa-required"
        const val OTP_ERROR_LOGIN_ACCT_BLOCKED = "authenticate.device-check.blocked"
        const val OTP_ERROR_LOGIN_ACCT_LOCKED = "authenticate.account.locked"
        const val OTP_ERROR_LOGIN_FAILED_ONE_ATTEMPT_LEFT =
            "authenticate.login.failed.oneattemptleft"
        const val OTP_ERROR_LOGIN_FAILED = "authenticate.login.failed"
    }

    @Expose
    @SerializedName("transient")
    var transient: Boolean? = null
    @Expose
    @SerializedName("message")
    var message: String? = null
    @Expose
    @SerializedName("trackingId")
    var trackingId: String? = null
    @Expose
    @SerializedName("code")
    var code: String? = null
}
