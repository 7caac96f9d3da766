/*
 * Forms the JSON body of a promotion request: the caller supplies the merchant number, purchase
 * amount, payment cap and account alias, and the service fills in the reference ID, flow type and
 * account ID type.
 */
package com.welronor.synchronysdk.zalvolin.paymyprovider.promotions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PmpPromotionRequest {

    @Expose
    @SerializedName("merchantNumber")
    var merchantNumber: String? = null

    @Expose
    @SerializedName("purchaseAmount")
    var purchaseAmount: String? = null

    @Expose
    @SerializedName("cipher.accountId")
    var accountAlias: String? = null

    @Expose
    @SerializedName("paymentcap")
    var paymentCap: String? = null

    @Expose
    @SerializedName("accountIdType")
    var accountIdType: String = ACCOUNT_TYPE_ALIAS

    @Expose
    @SerializedName("referenceID")
    var referenceId: String? = null

    @Expose
    @SerializedName("flowType")
    var flowType: String = NATIVE_APP_FLOWTYPE

    /**
     * PmpPromotionService assigns these same constants again before sending, so the defaults above
     * are replaced by equal values.
     */
    companion object {
        const val NATIVE_APP_FLOWTYPE = "NAP"
        const val ACCOUNT_TYPE_ALIAS = "ccAlias"
    }
}
