/*
 * Nested enrollmentDetails block of the enrollment reply. Its properties are val, so Kotlin code
 * can only read them while Gson sets them by reflection.
 */
package com.welronor.synchronysdk.autopay.enrollment.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EnrollmentDetails {
    @SerializedName("effectiveCurrentCycle")
    @Expose
    val effectiveCurrentCycle: Boolean? = null

    @SerializedName("nextDueDate")
    @Expose
    val nextDueDate: String? = null

    @SerializedName("paymentAmount")
    @Expose
    val paymentAmount: String? = null

    @SerializedName("paymentOption")
    @Expose
    val paymentOption: String? = null

}
