package com.welronor.synchronysdk.otplogin.otpauthentication.otpsoftener

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body of a successful otp-softener reply; failures come back as Apigee errors.
 */
class OTPSoftenerResponse {
    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("code")
    @Expose
    var code: String? = null
}
