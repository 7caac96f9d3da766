/*
 * Models a named leaf item of the OWCS content tree; its details sit in its OWCSAttributes.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OWCSPageContent {
    @SerializedName("attributes")
    @Expose
    var attributes: OWCSAttributes? = null

    @SerializedName("name")
    @Expose
    var name: String? = null
}
