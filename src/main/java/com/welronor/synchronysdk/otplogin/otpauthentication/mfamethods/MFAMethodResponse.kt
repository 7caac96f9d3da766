/*
 * Gson model of one element in the MFA methods reply: an optional phone with number and line type,
 * plus a method list. MFAMethodService reads only the first element's first method, but every
 * element's phone number.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.mfamethods

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MFAMethodResponse {

    @Expose
    @SerializedName("phone")
    var phone: PhoneType? = null

    @Expose
    @SerializedName("method")
    var method: List<String>? = null

    class PhoneType {
        @Expose
        @SerializedName("phoneNumber")
        var phoneNumber: String? = null

        @Expose
        @SerializedName("phoneLineType")
        var phoneLineType: String? = null
    }

    companion object {
        const val MFA_OTP = "OTP"
        const val MFA_OTP_SOFTENER = "OTP_SOFTENER"

        const val MFA_METHOD_NOT_FOUND = "mfa-softener.not-found"
    }
}
