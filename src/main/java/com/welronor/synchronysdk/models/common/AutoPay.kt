/*
 * Groups the three autopay operations, enrollment, modification and cancellation, each mapped by
 * Gson from its snake_case JSON key to an AutoPayEligibilityDetails. Any key that is absent from
 * the JSON leaves its property null.
 */
package com.welronor.synchronysdk.models.common

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.autopay.eligibility.AutoPayEligibilityDetails

class AutoPay {
    @SerializedName("autopay_enrollment")
    @Expose
    var autopayEnrollment: AutoPayEligibilityDetails? = null

    @SerializedName("autopay_enrollment_modification")
    @Expose
    var autopayEnrollmentModification: AutoPayEligibilityDetails? = null

    @SerializedName("autopay_enrollment_cancellation")
    @Expose
    var autopayEnrollmentCancellation: AutoPayEligibilityDetails? = null
}
