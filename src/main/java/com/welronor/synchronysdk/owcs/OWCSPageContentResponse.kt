/*
 * Wraps the single OWCSPage found under the capitalised Page key; the private setter leaves
 * assignment to Gson.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse

class OWCSPageContentResponse : BaseSyfResponse() {
    @SerializedName("Page")
    @Expose
    var page: OWCSPage? = null
        private set
}
