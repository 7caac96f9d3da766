/*
 * Gson-mapped holder for servicing eligibility: a nullable allowed flag and a reason string.
 */
package com.welronor.synchronysdk.accountsummary.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Servicing eligibility
 */
class Servicing {
    /**
     * Whether servicing is allowed
     */
    @SerializedName("allowable")
    @Expose
    var allowable: Boolean? = null

    /**
     * Plain string rather than an enum; stays null when missing from the JSON.
     */
    @SerializedName("reason")
    @Expose
    var reason: String? = null
}
