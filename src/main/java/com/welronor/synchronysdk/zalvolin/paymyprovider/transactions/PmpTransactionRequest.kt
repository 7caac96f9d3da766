/*
 * Holds the body of a PMP transaction request, which Gson writes under the @SerializedName keys;
 * every field is settable and all but flowType start null.
 */
package com.welronor.synchronysdk.zalvolin.paymyprovider.transactions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.zalvolin.paymyprovider.objects.PmpCardHolderInfo
import com.welronor.synchronysdk.zalvolin.paymyprovider.objects.PmpPatientInfo
import com.welronor.synchronysdk.zalvolin.paymyprovider.objects.PmpPromotionInfo
import com.welronor.synchronysdk.zalvolin.paymyprovider.objects.PmpProviderInfo

class PmpTransactionRequest {
    /**
     * Serialized under the key referenceID, with a capital D; PmpTransactionService fills it with
     * a random eight-digit number when it is missing.
     */
    @SerializedName("referenceID")
    @Expose
    var referenceId: String? = null

    @SerializedName("providerInfo")
    @Expose
    var providerInfo: PmpProviderInfo? = null

    @SerializedName("promotionInfo")
    @Expose
    var promotionInfo: PmpPromotionInfo? = null

    @SerializedName("cardHolderInfo")
    @Expose
    var cardHolderInfo: PmpCardHolderInfo? = null

    @SerializedName("patientInfo")
    @Expose
    var patientInfo: PmpPatientInfo? = null

    /**
     * Defaults to NATIVE_APP_FLOWTYPE, so a caller that never sets it still sends that value.
     */
    @SerializedName("flowType")
    @Expose
    var flowType = NATIVE_APP_FLOWTYPE

    companion object {
        const val ACCOUNT_TYPE_ALIAS = "ccAlias"
        const val DEVICE_TYPE = "Android"
        const val NATIVE_APP_FLOWTYPE = "NAP"
    }
}
