/*
 * Holds the body sent for a rewards lookup; Gson writes the header, username and account alias
 * under their annotated JSON names.
 */
package com.welronor.synchronysdk.rewards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.Header

class RewardsRequest {
    @Expose
    @SerializedName("header")
    var header: Header? = null

    @Expose
    @SerializedName("username")
    var userName: String? = null

    @Expose
    @SerializedName("account_alias")
    var accountAlias: String? = null
}
