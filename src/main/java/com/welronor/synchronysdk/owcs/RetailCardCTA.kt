/*
 * Gson model for a retail card call-to-action button: whether it is primary, its button text and
 * its url, each null when missing.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RetailCardCTA {
    @SerializedName(value = "primary")
    @Expose
    var primary : Boolean? = null

    @SerializedName(value = "button_text")
    @Expose
    var buttonText : String? = null

    @SerializedName(value = "url")
    @Expose
    var url : String? = null
}
