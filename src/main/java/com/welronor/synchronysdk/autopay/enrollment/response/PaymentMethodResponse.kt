package com.welronor.synchronysdk.autopay.enrollment.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The bank account the enrollment draws from, as the service confirms it.
 */
class PaymentMethodResponse {
    @SerializedName("id")
    @Expose
    var id: String? = null
}
