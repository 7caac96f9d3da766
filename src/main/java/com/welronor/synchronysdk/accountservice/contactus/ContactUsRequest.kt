/*
 * Holds the header and username sent as the body of contact-us calls. prettyPrint renders the
 * object as indented Gson JSON and keeps null fields.
 */
package com.welronor.synchronysdk.accountservice.contactus

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welronor.synchronysdk.models.common.Header

/**
 * Service request object for contact us call
 */
@Instrumented
class ContactUsRequest {
    @SerializedName("header")
    @Expose
    var header: Header? = null

    /**
     * Serialized under the key "username", although the property is named userName.
     */
    @SerializedName("username")
    @Expose
    var userName: String? = null

    fun prettyPrint(): String {
        val gson: Gson = GsonBuilder().serializeNulls().setPrettyPrinting().create()
        return gson.toJson(this)
    }
}
