/*
 * Models one retail card from the marketplace payload: lists of body strings and RetailCardCTA
 * entries, a nested RetailCardDisclosure, and text and image strings. Gson maps each field, and
 * OWCSMarketplaceResponse holds the cards in its retailCards list.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MarketplaceRetailCard {
    @SerializedName("body")
    @Expose
    var body: ArrayList<String>? = null

    @SerializedName("cta")
    @Expose
    var cta: ArrayList<RetailCardCTA>? = null

    @SerializedName("disclosure")
    @Expose
    var disclosure: RetailCardDisclosure? = null

    /**
     * This is a boxed Boolean, so a missing feature_card key leaves it null rather than false, and
     * callers must handle null.
     */
    @SerializedName("feature_card")
    @Expose
    var featureCard: Boolean? = null

    @SerializedName("feature_card_text")
    @Expose
    var featureCardText: String? = null

    @SerializedName("get_details_text")
    @Expose
    var getDetailsText: String? = null

    @SerializedName("header")
    @Expose
    var header: String? = null

    @SerializedName("image")
    @Expose
    var image: String? = null

    @SerializedName("subtitle")
    @Expose
    var subtitle: String? = null
}
