/*
 * Gson model of an account's registration flags. They are nullable Booleans, so a missing key
 * stays null rather than false. Account conversion does not read them.
 */
package com.welronor.synchronysdk.creditaccounts.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Registration {
    @SerializedName("eligibleForAutoRegistration")
    @Expose
    var eligibleForAutoRegistration: Boolean? = null

    @SerializedName("registered")
    @Expose
    var registered: Boolean? = null

    @SerializedName("registeredByVirtueOf")
    @Expose
    var registeredByVirtueOf: String? = null

    @SerializedName("transferable")
    @Expose
    var transferable: Boolean? = null
}
