/*
 * Holds the JSON body of an OTP login request: device fingerprint, auth parameters and
 * credentials, each null until set, plus a flow id.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otplogin

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.objects.DeviceInfo
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.objects.OTPLoginAuth
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.objects.UserInfo

class OTPLoginRequest {
    companion object {
        const val OTP_LOGIN = "login"
    }

    @Expose
    @SerializedName("deviceInfo")
    var deviceInfo: DeviceInfo? = null
    @Expose
    @SerializedName("auth")
    var auth: OTPLoginAuth? = null
    @Expose
    @SerializedName("userInfo")
    var userInfo: UserInfo? = null
    /**
     * Defaults to "login", so callers need not set it, and OTPLoginService leaves it at that
     * value.
     */
    @Expose
    @SerializedName("flowId")
    var flowId: String = OTP_LOGIN
}
