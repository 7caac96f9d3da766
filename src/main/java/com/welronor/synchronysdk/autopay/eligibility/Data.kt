/*
 * Holds the nested "data" block of the eligibility reply, keeping effective_date as a raw,
 * unparsed string.
 */
package com.welronor.synchronysdk.autopay.eligibility

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Data {
    @SerializedName("effective_date")
    @Expose
    var effectiveDate: String? = null
        private set
}
