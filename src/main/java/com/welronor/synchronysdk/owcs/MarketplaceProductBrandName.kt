/*
 * Pairs a brand name with a product display name, each parsed by Gson from its own key and null
 * when missing.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MarketplaceProductBrandName {
    @SerializedName("brand_name")
    @Expose
    var brandName: String? = null

    @SerializedName("product_display_name")
    @Expose
    var productDisplayName: String? = null
}
