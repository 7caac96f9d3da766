package com.welronor.synchronysdk.accountsummary.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * AccountInfo
 */
class AccountInfo {

    /**
     * Last 4 digits of account number
     */
    @SerializedName("accountLast4")
    @Expose
    var accountLast4: String? = null
}
