/*
 * Gson body of an OTP initiate request, holding the delivery method and phone number set by
 * OTPInitiateService.otpInitiate. Its constants are the codes that service compares against reply
 * bodies and business errors.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OTPInitiateRequest {

    @SerializedName("deliveryMethod")
    @Expose
    var deliveryMethod: String? = null

    @SerializedName("phoneNumber")
    @Expose
    var phoneNumber: String? = null

    companion object {
        /**
         * Matched against OTPInitiateResponse.code in a 2xx reply, not against the HTTP status.
         */
        const val OTP_INITIATE_SUCCESS = "cctr.otp.initiated"

        const val OTP_INITIATE_SESSION_EXPIRED = "otp-initiate.session.expired"
        const val OTP_INITIATE_ALLOWED_ATTEMPT_REACHED = "cctr.otp.initiate.allowed.attempt.reached"
        const val OTP_INITIATE_INCORRECT_DELIVERY_METHOD = "otp-initiate.incorrect.delivery.method"
        const val OTP_INITIATE_INCORRECT_METHOD = "otp-initiate.incorrect.method"
    }
}
