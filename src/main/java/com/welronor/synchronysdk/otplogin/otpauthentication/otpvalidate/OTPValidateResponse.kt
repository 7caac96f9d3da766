package com.welronor.synchronysdk.otplogin.otpauthentication.otpvalidate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body of a successful otp-validate reply; failures come back as Apigee errors.
 */
class OTPValidateResponse {
    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("code")
    @Expose
    var code: String? = null
}
