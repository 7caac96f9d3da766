/*
 * Holds the analytics labels attached to an OWCS element. Gson fills them from all-lowercase keys
 * such as pagename into camel-case properties, and any key absent from the JSON leaves its
 * property null.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OWCSAnalytics {
    @SerializedName("elementtitle")
    @Expose
    var elementTitle: String? = null

    @SerializedName("elementtype")
    @Expose
    var elementType: String? = null

    @SerializedName("pagefunction")
    @Expose
    var pageFunction: String? = null

    @SerializedName("pagekind")
    @Expose
    var pageKind: String? = null

    @SerializedName("pagename")
    @Expose
    var pageName: String? = null

    @SerializedName("pagesubfunction")
    @Expose
    var pageSubfunction: String? = null
}
