/*
 * Models an error response body: Gson fills the exposed strings and the lists of ApigeeErrors and
 * ApigeeBusinessErrors, while status starts as a new Status and can be set by anyone. prettyPrint
 * turns the instance back into indented JSON. The class is open, so subclasses can add fields and
 * override prettyPrint.
 */
package com.welronor.synchronysdk.models.common

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.newrelic.agent.android.instrumentation.Instrumented

@SuppressLint("ParcelCreator")
@Instrumented
open class BaseApigeeErrorResponse() : Parcelable {

    @Expose
    var code: String? = null
        private set

    @Expose
    var message: String? = null
        private set

    @Expose
    var transient: String? = null
        private set

    @Expose
    var debugInfo: String? = null
        private set

    @Expose
    var remediationInfo: String? = null
        private set

    @Expose
    var documentationUrl: String? = null
        private set

    @Expose
    var trackingId: String? = null
        private set

    @Expose
    var errors: List<ApigeeErrors>? = null
        private set

    @Expose
    var businessErrors: List<ApigeeBusinessErrors>? = null
        private set

    var status: Status = Status()

    constructor(parcel: Parcel) : this()

    open fun prettyPrint(): String   {
        // serializeNulls keeps null-valued keys in the output, so unset fields still appear. This
        // builder does not exclude unexposed fields, so status is printed as well. toJson(this)
        // uses the runtime class, so a subclass's own fields are included too.
        val builder: GsonBuilder = GsonBuilder().serializeNulls().setPrettyPrinting()
        val gson = builder.create()

        return gson.toJson(this)
    }

    // The fields are not written to or read from the parcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseApigeeErrorResponse> {
        override fun createFromParcel(parcel: Parcel): BaseApigeeErrorResponse {
            return BaseApigeeErrorResponse(parcel)
        }

        override fun newArray(size: Int): Array<BaseApigeeErrorResponse?> {
            return arrayOfNulls(size)
        }
    }
}
