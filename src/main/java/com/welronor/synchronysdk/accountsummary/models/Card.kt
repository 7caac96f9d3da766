package com.welronor.synchronysdk.accountsummary.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Card
 */
class Card {
    /**
     * Image Id
     */
    @SerializedName("cardArtId")
    @Expose
    var cardArtId: String? = null

    /**
     * URL of Card Art
     */
    @SerializedName("cardArtURL")
    @Expose
    var cardArtURL: String? = null

    /**
     * Card Type
     */
    @SerializedName("cardType")
    @Expose
    var cardType: String? = null

    /**
     * URL of Portfolio Logo
     */
    @SerializedName("portfolioLogo")
    @Expose
    var portfolioLogo: String? = null
}
