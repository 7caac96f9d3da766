/*
 * Represents an OWCS page whose attributes and sections are filled by Gson. It is Parcelable so it
 * can travel in Android Parcels, but only name is written to and read from the Parcel. A page
 * rebuilt from a Parcel therefore has null attributes and sections.
 */
package com.welronor.synchronysdk.owcs

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OWCSPage() : Parcelable {
    @SerializedName("attributes")
    @Expose
    var attributes: OWCSAttributes? = null

    @SerializedName("sections")
    @Expose
    var sections: ArrayList<OWCSPageSection>? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    /**
     * Reads back the single string that writeToParcel stores; the two methods must stay in step.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    /**
     * Android looks up this CREATOR to rebuild OWCSPage objects and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<OWCSPage> {
        override fun createFromParcel(parcel: Parcel): OWCSPage {
            return OWCSPage(parcel)
        }

        override fun newArray(size: Int): Array<OWCSPage?> {
            return arrayOfNulls(size)
        }
    }
}
