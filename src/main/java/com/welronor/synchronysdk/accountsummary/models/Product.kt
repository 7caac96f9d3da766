package com.welronor.synchronysdk.accountsummary.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.LineOfBusiness

/**
 * Product
 */
class Product {
    /**
     * Line of business
     */
    @SerializedName("lineOfBusiness")
    @Expose
    var lineOfBusiness: LineOfBusiness? = null

    /**
     * Portfolio group identifier
     */
    @SerializedName("portfolio")
    @Expose
    var portfolio: String? = null

    /**
     * Product identifier for portfolio
     */
    @SerializedName("product")
    @Expose
    var product: String? = null

    /**
     * Product display name
     */
    @SerializedName("productDisplayName")
    @Expose
    var productDisplayName: String? = null
}
