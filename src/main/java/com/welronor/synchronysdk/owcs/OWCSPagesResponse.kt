/*
 * Gson model for a pages response: the base response fields plus a nullable list of page
 * properties under the "Pages" key.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse

class OWCSPagesResponse: BaseSyfResponse() {
    @SerializedName("Pages")
    @Expose
    var pages : ArrayList<OWCSPageProperties>? = null
}
