package com.welronor.synchronysdk.patientdetails.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse

/**
 * Object that parses the patient details lookup: the matching patient records and their status flags.
 */
class PatientDetailsResponse() : BaseSyfResponse() {

    /**
     * These defaults apply when a key is missing from the JSON, so an absent record list reads as
     * empty and absent flags as empty strings.
     */
    @Expose
    @SerializedName("patientRecords")
    var patientRecords: List<PatientRecord> = listOf()

    @Expose
    @SerializedName("responseCode")
    var responseCode: String = ""

    @Expose
    @SerializedName("applyStatusFlag")
    var applyStatusFlag: String = ""

    @Expose
    @SerializedName("buyStatusFlag")
    var buyStatusFlag: String = ""

    @Expose
    @SerializedName("expiredStatus")
    var expiredStatus: String = ""
}
