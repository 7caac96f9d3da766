/*
 * Holds the marketplace section heading strings, each read by Gson from the snake_case key in its
 * annotation and left null when the payload omits it.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MarketplaceHeaders {
    @SerializedName("deals")
    @Expose
    var deals: String? = null

    @SerializedName("featured_deals")
    @Expose
    var featuredDeals: String? = null

    @SerializedName("shop_local")
    @Expose
    var shopLocal: String? = null

    @SerializedName("expiring_soon")
    @Expose
    var expiringSoon: String? = null

    @SerializedName("retail_cards")
    @Expose
    var retailCards: String? = null

    @SerializedName("partner_brands")
    @Expose
    var partnerBrands: String? = null

    @SerializedName("financing")
    @Expose
    var financing: String? = null

    @SerializedName("shop_by_category")
    @Expose
    var shopByCategory: String? = null

    @SerializedName("top_brands")
    @Expose
    var topBrands: String? = null

    @SerializedName("seasonal_offers")
    @Expose
    var seasonalOffers: String? = null

    @SerializedName("favorites")
    @Expose
    var favorites: String? = null

    @SerializedName("explore_our_networks")
    @Expose
    var exploreOurNetworks: String? = null
}
