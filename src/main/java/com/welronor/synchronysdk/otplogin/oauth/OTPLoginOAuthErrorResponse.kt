/*
 * Gson model for an OAuth error body: top-level error and error_description strings, plus a nested
 * status object holding message and code. Every field is nullable and stays null when absent.
 */
package com.welronor.synchronysdk.otplogin.oauth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OTPLoginOAuthErrorResponse {
    @SerializedName("status")
    @Expose
    var status: StatusErrorResponse? = null

    @SerializedName("error")
    @Expose
    var error: String? = null

    @SerializedName("error_description")
    @Expose
    var errorDescription: String? = null

    class StatusErrorResponse {
        @SerializedName("message")
        @Expose
        var message: String? = null

        @SerializedName("code")
        @Expose
        var code: String? = null
    }
}
