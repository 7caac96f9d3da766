/*
 * Declares the same two Android card image keys and property names as MarketplaceImages, so either
 * class parses the same JSON object identically.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MarketplaceImagesV2 {
    @SerializedName("premium_title_card_image_android")
    @Expose
    var premiumTitleCardImage: String? = null

    @SerializedName("limited_offer_card_image_android")
    @Expose
    var limitedOfferCardImage: String? = null
}
