package com.welronor.synchronysdk.autopay.enrollment.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The bank account that AutoPay draws from, named by its id.
 */
class PaymentMethodRequest {
    @SerializedName("id")
    @Expose
    var id: String? = null
}
