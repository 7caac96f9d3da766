/*
 * Models the rewards reply as the base response fields plus a list of balances read from the
 * rewards_balance array.
 */
package com.welronor.synchronysdk.rewards.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.rewards.models.RewardsBalance

class RewardsResponse : BaseSyfResponse() {
    @Expose
    @SerializedName("rewards_balance")
    var rewardsBalances: List<RewardsBalance>

    /**
     * Gives the non-null list an empty starting value, so an instance built without balances holds
     * an empty list.
     */
    init {
        rewardsBalances = ArrayList()
    }
}
