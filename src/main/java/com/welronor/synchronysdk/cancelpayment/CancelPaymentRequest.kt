/*
 * Request body that CancelPaymentService fills and sends to cancel a payment. The JSON key of each
 * field comes from its @SerializedName.
 */
package com.welronor.synchronysdk.cancelpayment

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welronor.synchronysdk.models.common.Header

@Instrumented
 class CancelPaymentRequest {
    @Expose
    @SerializedName("account_alias")
     var accountAlias: String? = null
    @Expose
    @SerializedName("header")
     var header: Header? = null
    @Expose
    @SerializedName("payment_confirmation_number")
     var paymentConfirmationNumber: String? = null
    @Expose
    @SerializedName("payment_id")
     var paymentId: String? = null
    @Expose
    @SerializedName("username")
     var userName: String? = null

    fun prettyPrint(): String {
        val gson = GsonBuilder().serializeNulls().setPrettyPrinting().create()
        return gson.toJson(this)
    }
}
