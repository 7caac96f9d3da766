/*
 * Holds a page's name, pageId and url as nullable strings mapped by Gson, each null when its key
 * is missing.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OWCSPageProperties {
    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("pageId")
    @Expose
    var pageId: String? = null

    @SerializedName("url")
    @Expose
    var url: String? = null
}
