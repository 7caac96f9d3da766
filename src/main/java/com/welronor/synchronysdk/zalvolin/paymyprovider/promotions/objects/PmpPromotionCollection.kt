/*
 * Top-level Gson target that splits promotions into two lists by JSON key; unlike the item
 * classes, it is not Parcelable.
 */
package com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PmpPromotionCollection {

    @SerializedName("WPDIPromotions")
    @Expose
    var noInterestPromotions: List<PmpPromotion>? = null

    @SerializedName("FPRRPromotions")
    @Expose
    var reducedInterestPromotions: List<PmpPromotion>? = null

}
