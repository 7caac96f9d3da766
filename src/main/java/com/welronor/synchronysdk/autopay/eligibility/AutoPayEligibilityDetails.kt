/*
 * Gson model of an autopay eligibility reply, holding the flag, an info code and description, and
 * a nested Data block. Every property stays null when its key is absent.
 */
package com.welronor.synchronysdk.autopay.eligibility

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AutoPayEligibilityDetails {
    /**
     * Setters are private, so only Gson's reflection fills these properties and other code can
     * only read them.
     */
    @SerializedName("data")
    @Expose
    var data: Data? = null
        private set

    @SerializedName("eligible")
    @Expose
    var eligible: Boolean? = null
        private set

    @SerializedName("info_code")
    @Expose
    var infoCode: String? = null
        private set

    @SerializedName("info_desc")
    @Expose
    var infoDesc: String? = null
        private set
}
