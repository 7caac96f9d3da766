/*
 * Gson model holding two disclosure texts, one for paper enrollment and one for eStatements
 * enrollment, each null when its key is absent.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StatementEnrollmentDisclosures {
    @SerializedName("paper_enroll_disclosure")
    @Expose
    var paperEnrollmentDisclosure : String? = null

    @SerializedName("estatements_enroll_disclosure")
    @Expose
    var eStatementsEnrollmentDisclosure : String? = null
}
