/*
 * Request body for the statement details call: Gson serializes the header, username and account
 * alias, the last under the JSON name account_alias, and fields never set stay null.
 */
package com.welronor.synchronysdk.statements.availablestatements

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.Header

class GetAccountStatementDetailsRequest {
    @SerializedName("header")
    @Expose
    var header: Header? = null

    @SerializedName("username")
    @Expose
    var username: String? = null

    @SerializedName("account_alias")
    @Expose
    var accountAlias: String? = null
}
