/*
 * Models a profession that Gson can fill from either of two JSON shapes, "id"/"name"/"specialties"
 * or "ProfessionID"/"Profession", and that can be passed between Android components as a
 * Parcelable. getId and getName pick whichever shape was filled, so callers never read the four
 * backing fields directly. The Parcel constructor must read values in exactly the order
 * writeToParcel writes them.
 */
package com.welronor.synchronysdk.zalvolin.locator.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Profession : Parcelable {

    @SerializedName("specialties")
    @Expose
    var specialties: List<Specialty> = ArrayList()

    @SerializedName("id")
    @Expose
    private var idValue: Int? = null

    @SerializedName("name")
    @Expose
    private var nameValue: String? = null

    @SerializedName("ProfessionID")
    @Expose
    private var altID: Int? = null

    @SerializedName("Profession")
    @Expose
    private var altName: String? = null

    constructor()

    constructor(id: Int?, name: String?, specialties: List<Specialty>) {
        this.specialties = specialties
        this.idValue = id
        this.nameValue = name
    }

    constructor(id: Int?, name: String?) {
        this.altID = id
        this.altName = name
    }

    constructor(parcel: Parcel) {
        this.idValue = parcel.readValue(Int::class.java.classLoader) as? Int
        this.nameValue = parcel.readString()
        // specialties is declared non-null and writeToParcel writes it as a typed list, so the !!
        // expects a list back here.
        this.specialties = parcel.createTypedArrayList(Specialty.CREATOR)!!
        this.altID = parcel.readValue(Int::class.java.classLoader) as? Int
        this.altName = parcel.readString()
    }

    /**
     * Prefers idValue but treats both null and 0 as unset, so {"id":0,"ProfessionID":7} resolves
     * to 7; altID is returned as is, even when null.
     */
    fun getId(): Int? = if (idValue == null || idValue == 0) {
        altID
    } else {
        idValue
    }

    fun getName(): String? = if (nameValue == null) {
        altName
    } else {
        nameValue
    }

    /**
     * Writes to whichever field getName reads from, so getName then returns the new name.
     */
    fun setName(name: String) {
        if (nameValue == null) {
            altName = name
        } else {
            nameValue = name
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(idValue)
        parcel.writeString(nameValue)
        parcel.writeTypedList(specialties)
        parcel.writeValue(altID)
        parcel.writeString(altName)
    }

    companion object CREATOR : Parcelable.Creator<Profession> {
        override fun createFromParcel(parcel: Parcel): Profession {
            return Profession(parcel)
        }

        override fun newArray(size: Int): Array<Profession?> {
            return arrayOfNulls(size)
        }
    }
}
