/*
 * Carries the patient's name parts, invoice reference, procedure date and amount as nullable
 * strings read and written under the JSON keys given.
 */
package com.welronor.synchronysdk.zalvolin.paymyprovider.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PmpPatientInfo {

    @Expose
    @SerializedName("firstName")
    var firstName: String? = null

    @Expose
    @SerializedName("middleName")
    var middleName: String? = null

    @Expose
    @SerializedName("lastName")
    var lastName: String? = null

    @Expose
    @SerializedName("invoiceReference")
    var invoiceReference: String? = null

    @Expose
    @SerializedName("procedureDate")
    var procedureDate: String? = null

    /**
     * The amount is a string, so no numeric parsing or range check happens here.
     */
    @Expose
    @SerializedName("amount")
    var amount: String? = null

}
