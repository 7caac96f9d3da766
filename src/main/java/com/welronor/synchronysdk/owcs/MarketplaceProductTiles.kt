/*
 * Holds one product tile from the marketplace JSON, with Gson filling each nullable string from
 * the key named in its @SerializedName. Every field starts null, so any key missing from the JSON
 * stays null. OWCSMarketplaceResponse keeps a list of these tiles in productTiles.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MarketplaceProductTiles {

    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("image_detail")
    @Expose
    var imageDetail: String? = null

    @SerializedName("image_overlay")
    @Expose
    var imageOverlay: String? = null

    /**
     * The property names reverse the JSON word order: image_landscape maps to landscapeImage, and
     * image_portrait below maps to portraitImage.
     */
    @SerializedName("image_landscape")
    @Expose
    var landscapeImage: String? = null

    @SerializedName("logo")
    @Expose
    var logo: String? = null

    @SerializedName("image_portrait")
    @Expose
    var portraitImage: String? = null

    @SerializedName("sub_image_detail")
    @Expose
    var subImageDetail: String? = null

    @SerializedName("sub_image_detail_description")
    @Expose
    var subImageDetailDescription: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("url")
    @Expose
    var url: String? = null

}
