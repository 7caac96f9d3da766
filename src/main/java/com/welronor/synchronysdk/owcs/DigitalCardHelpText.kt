/*
 * Gson fills this help popup's title, body and button text from the JSON keys in each annotation;
 * absent keys stay null.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DigitalCardHelpText {
    @SerializedName("title")
    @Expose
    var popupTitle: String? = null

    @SerializedName("content")
    @Expose
    var popupBody: String? = null

    @SerializedName("action-btn-text")
    @Expose
    var popupButton: String? = null
}
