/*
 * Gson model that splits a statement disclosure payload into enrollment disclosures and digital
 * statements content, each null when its key is absent.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OWCSStatementDisclosureResponse {
    @SerializedName("statements_enrollment")
    @Expose
    var enrollmentDisclosures : StatementEnrollmentDisclosures? = null

    @SerializedName("digital_statements")
    @Expose
    var digitalStatementsContent : DigitalStatementsContent? = null
}
