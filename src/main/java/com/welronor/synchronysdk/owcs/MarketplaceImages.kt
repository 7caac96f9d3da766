/*
 * Holds two image references for marketplace cards, read from keys ending in _android; a value
 * stays null if its key is absent.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MarketplaceImages {
    @SerializedName("premium_title_card_image_android")
    @Expose
    var premiumTitleCardImage: String? = null

    @SerializedName("limited_offer_card_image_android")
    @Expose
    var limitedOfferCardImage: String? = null
}
