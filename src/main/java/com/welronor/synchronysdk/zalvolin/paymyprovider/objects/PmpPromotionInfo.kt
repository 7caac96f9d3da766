/*
 * Records which promotions were shown and which one was chosen, plus the disclosure title and
 * text, as nullable JSON-mapped fields.
 */
package com.welronor.synchronysdk.zalvolin.paymyprovider.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PmpPromotionInfo {

    @Expose
    @SerializedName("promoDisplayed")
    var promoDisplayed: @JvmSuppressWildcards List<String>? = null

    @Expose
    @SerializedName("promoSelected")
    var promoSelected: String? = null

    @Expose
    @SerializedName("promotionDisclosureTitle")
    var promotionDisclosureTitle: String? = null

    @Expose
    @SerializedName("promotionDisclosures")
    var promotionDisclosures: String? = null

}
