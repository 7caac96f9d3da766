/*
 * Holds one balance entry from the rewards JSON; Gson fills the id, display name and value, and
 * all three are kept as strings.
 */
package com.welronor.synchronysdk.rewards.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RewardsBalance {
    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("display_name")
    var displayName: String? = null

    @Expose
    @SerializedName("value")
    var value: String? = null
}
