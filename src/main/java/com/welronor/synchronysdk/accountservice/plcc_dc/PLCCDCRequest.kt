/*
 * Request body for the plccOrDualCard call: a header and an iso_bin value, which Gson writes under
 * the annotated names.
 */
package com.welronor.synchronysdk.accountservice.plcc_dc

import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welronor.synchronysdk.models.common.Header

@Instrumented
class PLCCDCRequest {

    @SerializedName("header")
    @Expose
    var header: Header? = null

    @SerializedName("iso_bin")
    @Expose
    var isoBin: String? = null

    fun prettyPrint(): String {
        // serializeNulls keeps unset fields as null entries, so the printed form shows every
        // property.
        val gson = GsonBuilder().serializeNulls().setPrettyPrinting().create()
        return gson.toJson(this)
    }

}
