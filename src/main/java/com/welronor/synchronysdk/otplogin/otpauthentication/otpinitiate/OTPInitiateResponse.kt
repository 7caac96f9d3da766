/*
 * Gson reply body; OTPInitiateService branches only on code, and status reaches callers inside the
 * success object.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OTPInitiateResponse {
    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("code")
    @Expose
    var code: String? = null
}
