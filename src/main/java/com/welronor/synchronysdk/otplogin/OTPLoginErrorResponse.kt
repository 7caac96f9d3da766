/*
 * Gson model of an OTP login error payload. Every field is nullable and exposed, so keys absent
 * from the JSON stay null.
 */
package com.welronor.synchronysdk.otplogin

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OTPLoginErrorResponse {
    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("trackingId")
    @Expose
    var trackingId: String? = null

    @SerializedName("documentationUrl")
    @Expose
    var documentationUrl: String? = null

    @SerializedName("remediationInfo")
    @Expose
    var remediationInfo: String? = null

    @SerializedName("businessErrors")
    @Expose
    var businessErrors: List<BusinessError>? = null

    @SerializedName("debugInfo")
    @Expose
    var debugInfo: DebugInfo? = null

    @SerializedName("transient")
    @Expose
    var transient: Boolean? = null

    @SerializedName("code")
    @Expose
    var code: String? = null


    /**
     * One entry of businessErrors, pairing a code with its message.
     */
    class BusinessError {
        @SerializedName("code")
        @Expose
        var code: String? = null

        @SerializedName("message")
        @Expose
        var message: String? = null
    }

    /**
     * Has no fields, so any debugInfo object deserializes to an empty instance.
     */
    class DebugInfo
}
