/*
 * Models a specialty that Gson can fill from either an "id"/"name" JSON shape, which also carries
 * "searchable", or a "SpecialtyID"/"Specialty" shape, and that can be passed as a Parcelable.
 * getId and getName choose between the two shapes, and parcelling keeps only their resolved
 * values.
 */
package com.welronor.synchronysdk.zalvolin.locator.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Specialty : Parcelable {

    @SerializedName("id")
    @Expose
    private var idValue: Int = 0

    @SerializedName("name")
    @Expose
    private var nameValue: String? = null

    @SerializedName("searchable")
    @Expose
    var searchable: Int = 0

    @SerializedName("SpecialtyID")
    @Expose
    private var altID: Int = 0

    @SerializedName("Specialty")
    @Expose
    private var altName: String? = null

    constructor()

    constructor(id: Int, name: String, searchable: Int) {
        idValue = id
        nameValue = name
        this.searchable = searchable
    }

    constructor(id: Int, name: String) {
        altID = id
        altName = name
    }

    /**
     * The resolved id and name are parcelled into idValue and nameValue, then searchable, in the
     * order writeToParcel uses; altID and altName come back as 0 and null.
     */
    constructor(parcel: Parcel) {
        this.idValue = parcel.readInt()
        this.nameValue = parcel.readString()
        this.searchable = parcel.readInt()
    }

    /**
     * nameValue wins whenever it is non-null; otherwise altName, which may also be null.
     */
    fun getName(): String? = if (nameValue != null) {
        nameValue
    } else {
        altName
    }

    /**
     * An idValue of 0 counts as unset, so {"id":0,"SpecialtyID":4} resolves to 4; when both are 0
     * the result is 0.
     */
    fun getId(): Int = if (idValue != 0) {
        idValue
    } else {
        altID
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because the resolved id and name are written, a specialty from either JSON shape reads the
     * same through getId and getName after a round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(getId())
        parcel.writeString(getName())
        parcel.writeInt(searchable)
    }

    companion object CREATOR : Parcelable.Creator<Specialty> {
        override fun createFromParcel(parcel: Parcel): Specialty {
            return Specialty(parcel)
        }

        override fun newArray(size: Int): Array<Specialty?> {
            return arrayOfNulls(size)
        }
    }
}
