/*
 * Successful enrollment reply, built on the shared base response fields. Dates stay as raw
 * strings, and every property is null when the server omits it.
 */
package com.welronor.synchronysdk.autopay.enrollment.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseApigeeResponse

class AutoPayEnrollmentResponse : BaseApigeeResponse() {
    @SerializedName("autopayConfirmationNumber")
    @Expose
    var autopayConfirmationNumber: String? = null

    @SerializedName("emailAddress")
    @Expose
    var emailAddress: String? = null

    @SerializedName("enrollment")
    @Expose
    var enrollment: Boolean? = null

    @SerializedName("submissionDate")
    @Expose
    var submissionDate: String? = null

    @SerializedName("enrollmentDetails")
    @Expose
    var enrollmentDetails: EnrollmentDetails? = null

    /**
     * This is a separate response type from the PaymentMethodRequest that the request sends.
     */
    @SerializedName("paymentMethod")
    @Expose
    var paymentMethod: PaymentMethodResponse? = null
}
