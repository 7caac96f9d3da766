/*
 * Extends BaseSyfResponse with the marketplace payload, all filled by Gson from snake_case keys:
 * two image content variants, text headers, a product-to-brand mapping, product tiles, retail
 * cards and the store locator. Any field whose key is missing stays null.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse

class OWCSMarketplaceResponse : BaseSyfResponse() {
    @SerializedName("marketplace_image_content")
    @Expose
    var marketplaceImageContent: MarketplaceImages? = null

    /**
     * This field shares the MarketplaceImages type with the field above but is read from its own
     * key, so either, both or neither may be set.
     */
    @SerializedName("marketplace_image_content_v2")
    @Expose
    var marketplaceImageContentV2: MarketplaceImages? = null

    @SerializedName("marketplace_text_content")
    @Expose
    var marketplaceTextContent: MarketplaceHeaders? = null

    @SerializedName("product_brand_mapping")
    @Expose
    var productBrandMapping: ArrayList<MarketplaceProductBrandName>? = null

    @SerializedName("product_tiles")
    @Expose
    var productTiles: ArrayList<MarketplaceProductTiles>? = null
        /**
         * The private setter means outside code can only read productTiles. Gson can still fill
         * it, because it writes fields by reflection.
         */
        private set

    @SerializedName("retail_cards")
    @Expose
    var retailCards: ArrayList<MarketplaceRetailCard>? = null

    @SerializedName("store_locator")
    @Expose
    var storeLocator: MarketplaceStoreLocator? = null
        /**
         * Like productTiles, storeLocator can be read from outside but is assigned only here or by
         * Gson.
         */
        private set
}
