/*
 * Carries three disclosure strings that Gson reads from numbered keys; the property names, not the
 * key numbers, tell callers which text is a header or a body.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DigitalStatementsContent {

    @SerializedName("paper_statements_disclosure_1")
    @Expose
    var noStatementsBody: String? = null

    @SerializedName("paper_statements_disclosure_2")
    @Expose
    var enrolleStatementsHeader: String? = null

    @SerializedName("paper_statements_disclosure_3")
    @Expose
    var enrolleStatementsBody: String? = null
}
