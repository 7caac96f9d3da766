/*
 * Holds the fields of a digital card request body, which Gson maps to the snake_case keys given in
 * each @SerializedName, and can render itself as indented JSON.
 */
package com.welronor.synchronysdk.digitalcard

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welronor.synchronysdk.models.common.Header
import com.welronor.synchronysdk.models.common.Iovation

@Instrumented
class DigitalCardRequest {

    @SerializedName("header")
    @Expose
    var header: Header? = null

    @SerializedName("username")
    @Expose
    var username: String? = null

    @SerializedName("acct_id")
    @Expose
    var acctId: String? = null

    @SerializedName("iovation")
    @Expose
    var iovation: Iovation? = null

    @SerializedName("account_alias")
    @Expose
    var accountAlias : String? = null



    fun prettyPrint(): String {
        // Fields left null still appear in the output as JSON null, because serializeNulls is set
        // on the builder.
        return GsonBuilder().serializeNulls().setPrettyPrinting().create().toJson(this)
    }
}
