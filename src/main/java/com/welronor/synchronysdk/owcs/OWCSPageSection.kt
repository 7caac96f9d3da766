/*
 * Holds one page section that Gson fills from the name, attributes and contentBlocks keys, and can
 * be passed inside a Parcel. Only name is written to and read from the parcel, so a section
 * rebuilt from a parcel has null attributes and contentBlocks.
 */
package com.welronor.synchronysdk.owcs

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OWCSPageSection() : Parcelable {
    @SerializedName(value = "name")
    @Expose
    var name : String? = null

    @SerializedName("attributes")
    @Expose()
    var attributes : OWCSAttributes? = null

    @SerializedName("contentBlocks")
    @Expose()
    var contentBlocks : ArrayList<OWCSContentBlock>? = null

    /**
     * Reads must follow the order writeToParcel writes, so any new field has to be added at the
     * same position in both methods.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OWCSPageSection> {
        override fun createFromParcel(parcel: Parcel): OWCSPageSection {
            return OWCSPageSection(parcel)
        }

        override fun newArray(size: Int): Array<OWCSPageSection?> {
            return arrayOfNulls(size)
        }
    }
}
