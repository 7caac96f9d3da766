/*
 * Success body of the plccOrDualCard call: it adds account_type to the inherited status, and
 * PLCCDCService reads that status to decide whether the call succeeded.
 */
package com.welronor.synchronysdk.accountservice.plcc_dc

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welronor.synchronysdk.models.common.BaseSyfResponse

@Instrumented
class PLCCDCResponse : BaseSyfResponse() {
    @SerializedName("account_type")
    @Expose
    var accountType: String? = null

    /**
     * Replaces the base printer so the output is pretty-printed and includes null fields.
     */
    override fun prettyPrint(): String {
        val gson = GsonBuilder().serializeNulls().setPrettyPrinting().create()
        return gson.toJson(this)
    }
}
