/*
 * Is the target for a promotion reply: a code and message, an optional nested business error,
 * titles for two promotion kinds, a list of promotion collections, a tracking ID and a transient
 * flag.
 */
package com.welronor.synchronysdk.zalvolin.paymyprovider.promotions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.objects.PmpPromotionCollection

class PmpPromotionResponse {


    /**
     * code, message, businessError, trackingId and transient are val properties, so Kotlin code
     * cannot assign them and their values come from deserialization.
     */
    @Expose
    @SerializedName("code")
    val code: String? = null

    @Expose
    @SerializedName("message")
    val message: String? = null

    @Expose
    @SerializedName("businessError")
    val businessError: BusinessError? = null

    @Expose
    @SerializedName("WPDIPromoTitle")
    var noInterestPromoTitle: String? = null

    @Expose
    @SerializedName("FPRRPromoTitle")
    var reducedInterestPromoTitle: String? = null

    @Expose
    @SerializedName("promotions")
    var promotionCollection: @JvmSuppressWildcards List<PmpPromotionCollection>? = null


    @Expose
    @SerializedName("trackingId")
    val trackingId: String? = null

    @Expose
    @SerializedName("transient")
    val transient: Boolean? = null

    /**
     * Repeats the top-level code and message pair inside the businessError object.
     */
    class BusinessError{
        @Expose
        @SerializedName("code")
        val code: String? = null

        @Expose
        @SerializedName("message")
        val message: String? = null
    }

}
