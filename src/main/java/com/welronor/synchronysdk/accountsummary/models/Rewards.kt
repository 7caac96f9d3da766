package com.welronor.synchronysdk.accountsummary.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Rewards
 */
class Rewards {
    /**
     * Currency used for rewards program
     */
    @SerializedName("currency")
    @Expose
    var currency: Currency? = null

    /**
     * Amount
     */
    @SerializedName("rewardsBalance")
    @Expose
    var rewardsBalance: String? = null
}
