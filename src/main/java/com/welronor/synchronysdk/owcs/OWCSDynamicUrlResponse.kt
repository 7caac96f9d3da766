/*
 * Extends BaseSyfResponse with the dynamic URL payload: a list of URL strings under
 * airship_whitelist_urls and a DynamicUrls object under cc_urls. Either is null when its key is
 * absent.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse

class OWCSDynamicUrlResponse : BaseSyfResponse() {
    @SerializedName("airship_whitelist_urls")
    @Expose
    var airshipWhitelistUrls: ArrayList<String>? = null

    @SerializedName("cc_urls")
    @Expose
    var ccUrls: DynamicUrls? = null
}
