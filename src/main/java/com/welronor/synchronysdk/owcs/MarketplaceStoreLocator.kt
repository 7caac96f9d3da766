/*
 * Carries the marketplace store locator block, mapped by Gson from its snake_case keys into
 * nullable strings.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MarketplaceStoreLocator {

    @SerializedName("locator_button_title")
    @Expose
    var locatorButtonTitle: String? = null

    @SerializedName("locator_image_landscape")
    @Expose
    var locatorImageLandscape: String? = null

    @SerializedName("locator_image_portrait")
    @Expose
    var locatorImagePortrait: String? = null

    /**
     * The pre-login and post-login URLs come from separate keys, and choosing between them is left
     * to the caller.
     */
    @SerializedName("locator_url_postlogin")
    @Expose
    var locatorUrlPostLogin: String? = null

    @SerializedName("locator_url_prelogin")
    @Expose
    var locatorUrlPreLogin: String? = null

    @SerializedName("map_image_android")
    @Expose
    var mapImageAndroid: String? = null

}
