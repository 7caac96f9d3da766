/*
 * Describes one field-level error entry, with reason, location and field strings, that Gson
 * populates from JSON. The private setters leave deserialization as the only writer. Parceling
 * carries the type but not its contents: createFromParcel returns an instance whose three fields
 * are all null.
 */
package com.welronor.synchronysdk.models.common

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

@SuppressLint("ParcelCreator")
@Suppress("unused")
class ApigeeErrors() : Parcelable {

    @Expose
    var reason: String? = null
        private set

    @Expose
    var location: String? = null
        private set

    @Expose
    var field: String? = null
        private set

    constructor(parcel: Parcel) : this()

    // The fields are not written to or read from the parcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR provides the static field that Android reads when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<ApigeeErrors> {
        override fun createFromParcel(parcel: Parcel): ApigeeErrors {
            return ApigeeErrors(parcel)
        }

        override fun newArray(size: Int): Array<ApigeeErrors?> {
            return arrayOfNulls(size)
        }
    }
}
