/*
 * Holds one business error entry, a code and a message, that Gson fills from JSON through the
 * exposed fields. The setters are private, so deserialization is the only writer. Because the
 * parcel constructor only delegates to this(), a copy made by createFromParcel comes back with
 * both fields null.
 */
package com.welronor.synchronysdk.models.common

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

@SuppressLint("ParcelCreator")
@Suppress("unused")
open class ApigeeBusinessErrors() : Parcelable {

    @Expose
    var code: String? = null
        private set

    @Expose
    var message: String? = null
        private set

    constructor(parcel: Parcel) : this()

    // The fields are not written to or read from the parcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<ApigeeBusinessErrors> {
        override fun createFromParcel(parcel: Parcel): ApigeeBusinessErrors {
            return ApigeeBusinessErrors(parcel)
        }

        override fun newArray(size: Int): Array<ApigeeBusinessErrors?> {
            return arrayOfNulls(size)
        }
    }
}
