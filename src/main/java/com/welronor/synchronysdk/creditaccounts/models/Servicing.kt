/*
 * Gson model of an account's servicing section: an allowable flag and a reason, both nullable.
 */
package com.welronor.synchronysdk.creditaccounts.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Servicing {
    @SerializedName("allowable")
    @Expose
    var allowable: Boolean? = null

    @SerializedName("reason")
    @Expose
    var reason: String? = null
}
