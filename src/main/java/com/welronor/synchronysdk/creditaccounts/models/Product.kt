/*
 * Gson model of an account's product section. Only productDisplayName is used when an account is
 * converted, while lineOfBusiness is parsed into the LineOfBusiness type. Each field stays null
 * when its key is missing.
 */
package com.welronor.synchronysdk.creditaccounts.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.LineOfBusiness

class Product {
    @SerializedName("lineOfBusiness")
    @Expose
    var lineOfBusiness: LineOfBusiness? = null

    @SerializedName("portfolio")
    @Expose
    var portfolio: String? = null

    @SerializedName("product")
    @Expose
    var product: String? = null

    @SerializedName("productDisplayName")
    @Expose
    var productDisplayName: String? = null
}
