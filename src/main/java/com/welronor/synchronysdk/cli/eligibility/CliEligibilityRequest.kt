/*
 * Gson serializes this body for the credit line eligibility request, writing each exposed field
 * under its serialized key. CliEligibilityService fills all three fields through the
 * three-argument constructor.
 */
package com.welronor.synchronysdk.cli.eligibility

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.Header

/**
 * @exclude
 */
class CliEligibilityRequest {
    @Expose
    @SerializedName("header")
    var header: Header? = null
    @Expose
    @SerializedName("username")
    var username: String? = null
    @Expose
    @SerializedName("account_alias")
    var accountAlias: String? = null


    /**
     * Leaves every field null.
     */
    constructor() {
    }

    constructor(header: Header, username: String, accountAlias: String) {
        this.header = header
        this.username = username
        this.accountAlias = accountAlias
    }

}
