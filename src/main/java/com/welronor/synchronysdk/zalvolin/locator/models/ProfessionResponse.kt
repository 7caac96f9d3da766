/*
 * Wraps the list of professions that Gson reads from a response's "professions" key. As a
 * Parcelable it writes and reads no state, so an instance built by CREATOR starts with an empty
 * professionsList whatever the parcelled one held.
 */
package com.welronor.synchronysdk.zalvolin.locator.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProfessionResponse : Parcelable {

    @SerializedName("professions")
    @Expose
    var professionsList: MutableList<Profession> = ArrayList()

    constructor()

    @Suppress("UNUSED_PARAMETER")
    constructor(parcel: Parcel) // Ignore, nothing to read.

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Ignore, nothing to write.
    }

    companion object CREATOR : Parcelable.Creator<ProfessionResponse> {
        override fun createFromParcel(parcel: Parcel): ProfessionResponse {
            return ProfessionResponse(parcel)
        }

        override fun newArray(size: Int): Array<ProfessionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
