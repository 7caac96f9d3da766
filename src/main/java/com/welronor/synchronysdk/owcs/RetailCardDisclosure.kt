/*
 * Gson model for a retail card disclosure with title and content text, either one null when
 * missing from the JSON.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RetailCardDisclosure {
    @SerializedName(value = "content")
    @Expose
    var content : String? = null

    @SerializedName(value = "title")
    @Expose
    var title : String? = null
}
