/*
 * Maps a JSON object with the keys Brand and BrandID through Gson annotations, and passes the same
 * two values through a Parcel, with brand written first and brandID second.
 */
package com.welronor.cc.webservices.solid.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Starts with brand null and brandID 0 until set.
 */
class Brand() : Parcelable {

    @Expose
    @SerializedName("Brand")
    var brand: String? = null

    @Expose
    @SerializedName("BrandID")
    var brandID = 0

    // *****
    // PARCELABLE METHODS
    // *****

    constructor(brand: String, brandID: Int) : this() {
        this.brand = brand
        this.brandID = brandID
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(brand)
        // writeValue boxes the Int, and the Parcel constructor casts it back to Int when reading.
        parcel.writeValue(brandID)
    }

    /**
     * Naming the companion CREATOR provides the static CREATOR field that Android looks up to
     * rebuild Parcelables.
     */
    companion object CREATOR : Parcelable.Creator<Brand> {

        // *****
        // PARCELABLE METHODS
        // *****

        override fun createFromParcel(parcel: Parcel): Brand {
            return Brand(parcel)
        }

        override fun newArray(size: Int): Array<Brand?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        brand = parcel.readValue(String::class.java.classLoader) as String?
        brandID = parcel.readValue(Int::class.java.classLoader) as Int
    }
}
