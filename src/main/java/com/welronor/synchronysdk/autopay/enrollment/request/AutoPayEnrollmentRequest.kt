/*
 * Request body that Gson serializes for an enrollment call. AutoPayEnrollmentService sets every
 * property before sending it.
 */
package com.welronor.synchronysdk.autopay.enrollment.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AutoPayEnrollmentRequest {
    /**
     * Gson writes this as one flat key containing a dot, "cipher.accountId", not as a nested
     * object.
     */
    @SerializedName("cipher.accountId")
    @Expose
    var accountId: String? = null

    @SerializedName("accountIdType")
    @Expose
    var accountIdType: String? = null

    @SerializedName("enrollment")
    @Expose
    var enrollment: Boolean? = null

    @SerializedName("paymentOption")
    @Expose
    var paymentOption: String? = null

    @SerializedName("paymentAmount")
    @Expose
    var paymentAmount: String? = null

    @SerializedName("paymentMethod")
    @Expose
    var paymentMethod: PaymentMethodRequest? = null
}
