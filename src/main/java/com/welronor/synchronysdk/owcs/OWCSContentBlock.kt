/*
 * Forms one level of the OWCS content tree: a named block with its own attributes and a list of
 * OWCSPageContent items, any of which may be null.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OWCSContentBlock {
    @SerializedName("attributes")
    @Expose
    var attributes: OWCSAttributes? = null

    @SerializedName("contents")
    @Expose
    var contents: ArrayList<OWCSPageContent>? = null

    @SerializedName("name")
    @Expose
    var name: String? = null
}
