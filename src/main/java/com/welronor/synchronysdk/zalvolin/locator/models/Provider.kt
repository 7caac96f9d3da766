/*
 * Models one provider returned by a locator search, filled by Gson from the keys named on each
 * field and passed between Android components as a Parcelable. Besides the raw data it derives
 * display values: the first profession and specialty, a comma-joined specialty list and a one-line
 * address. Equality and hash codes rest on merchantID alone, so lists and sets treat two records
 * with the same merchantID as one provider.
 */
package com.welronor.synchronysdk.zalvolin.locator.models

import logging.Logger
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Provider : Parcelable {

    @SerializedName("professions")
    @Expose
    var professions: List<Profession>? = ArrayList()

    @SerializedName("specialties")
    @Expose
    var specialties: List<Specialty>? = ArrayList()

    @SerializedName("address1")
    @Expose
    var address1: String? = null

    @SerializedName("address2")
    @Expose
    var address2: String? = null

    @SerializedName("city")
    @Expose
    var city: String? = null

    @SerializedName("distance")
    @Expose
    var distance: Double? = null

    @SerializedName("doctors")
    @Expose
    var doctors: List<String>? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("isOnlineOnlyEnabled")
    @Expose
    var isOnlineOnlyEnabled: Boolean = false

    @SerializedName("isPayMyProviderEnabled")
    @Expose
    var isPayMyProviderEnabled: Boolean = false

    @SerializedName("isPayMyProviderNoticeEmailEnabled")
    @Expose
    var isPayMyProviderNoticeEmailEnabled: Boolean = false

    @SerializedName("isSpanishEnabled")
    @Expose
    var isSpanishEnabled: Boolean = false

    @SerializedName("latitude")
    @Expose
    var latitude: Double = 0.0

    @SerializedName("longitude")
    @Expose
    var longitude: Double = 0.0

    @SerializedName("merchantId")
    @Expose
    var merchantID: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("paymentCap")
    @Expose
    var paymentCap: Double? = null

    @SerializedName("phone")
    @Expose
    var phone: String? = null

    @SerializedName("postPayDateConsumerCap")
    @Expose
    var postPayDateConsumerCap: Int? = null

    @SerializedName("postPayDateProviderCap")
    @Expose
    var postPayDateProviderCap: Int? = null

    @SerializedName("practicePlate")
    @Expose
    var practicePlate: String? = null

    @SerializedName("prePayDateCap")
    @Expose
    var prePayDateCap: Int? = null

    @SerializedName("state")
    @Expose
    var state: String? = null

    @SerializedName("website")
    @Expose
    var website: String? = null

    @SerializedName("websiteShort")
    @Expose
    var websiteShort: String? = null

    @SerializedName("zip5")
    @Expose
    var zip5: String? = null

    @SerializedName("zipcode")
    @Expose
    var zipcode: String? = null

    var isInvalidOffice: Boolean = false

    /**
     * Internal, so outside this module a Provider is built only through the Parcel constructor,
     * CREATOR or reflection such as Gson's.
     */
    internal constructor() {}

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a new field must go in at
     * the same position in both. Booleans come back from single bytes, 0 meaning false, and
     * readValue keeps a null written by writeValue as null.
     */
    constructor(parcel: Parcel) {
        this.address1 = parcel.readString()
        this.address2 = parcel.readString()
        this.city = parcel.readString()
        this.distance = parcel.readValue(Double::class.java.classLoader) as? Double
        this.doctors = parcel.createStringArrayList()
        this.email = parcel.readString()
        this.isOnlineOnlyEnabled = parcel.readByte().toInt() != 0
        this.isPayMyProviderEnabled = parcel.readByte().toInt() != 0
        this.isPayMyProviderNoticeEmailEnabled = parcel.readByte().toInt() != 0
        this.isSpanishEnabled = parcel.readByte().toInt() != 0
        this.latitude = parcel.readDouble()
        this.longitude = parcel.readDouble()
        this.merchantID = parcel.readString()
        this.name = parcel.readString()
        this.paymentCap = parcel.readValue(Double::class.java.classLoader) as? Double
        this.phone = parcel.readString()
        this.postPayDateConsumerCap = parcel.readValue(Int::class.java.classLoader) as? Int
        this.postPayDateProviderCap = parcel.readValue(Int::class.java.classLoader) as? Int
        this.practicePlate = parcel.readString()
        this.prePayDateCap = parcel.readValue(Int::class.java.classLoader) as? Int
        this.professions = parcel.createTypedArrayList(Profession.CREATOR)
        this.specialties = parcel.createTypedArrayList(Specialty.CREATOR)
        this.state = parcel.readString()
        this.website = parcel.readString()
        this.websiteShort = parcel.readString()
        this.zip5 = parcel.readString()
        this.zipcode = parcel.readString()
        this.isInvalidOffice = parcel.readByte().toInt() != 0
    }

    /**
     * Concatenates its arguments in order; substring(0, length) keeps every character, so the
     * result is the plain concatenation, or the empty string when nothing was appended.
     */
    private fun generateString(vararg strings: String): String {
        val builder = StringBuilder()

        for (string in strings) {
            builder.append(string)
        }

        return if (builder.length > 0) {
            builder.substring(0, builder.length)
        } else ""
    }

    /**
     * Appends each non-null specialty's name followed by ", " and then cuts the last two
     * characters: names Dental and Vision give "Dental, Vision". With no specialties or a null
     * list the builder is empty, substring gets an end of -2 and throws, and the catch logs it and
     * returns the empty string.
     */
    fun getCommaSeparateSpecialties(): String {
        val builder = StringBuilder()
        specialties?.let {
            for (specialty in it.filterNotNull()) {
                builder.append(specialty.getName())
                        .append(", ")
            }
        }

        return try {
            builder.substring(0, builder.toString().length - ", ".length)
        } catch (e: Exception) {
            Logger.d(e)
            ""
        }
    }

    /**
     * profession and specialty return the first entry of their list, or null when that list is
     * null or empty.
     */
    val profession: Profession?
        get() {
            return professions?.firstOrNull()
        }

    val specialty: Specialty?
        get() {
            return specialties?.firstOrNull()
        }

    /**
     * Needs address1, city, state and zipcode all non-null; address2 and zip5 are not used. For
     * "12 Oak Rd", "Townsville", "ST", "12345" the result is "12 Oak Rd Townsville, ST 12345". A
     * null address1 is logged before returning the empty string; a missing city, state or zipcode
     * returns it silently.
     */
    val fullAddress: String
        get() {
            if (address1 == null) {
                Logger.log("Address components are null, can't formulate address")
                return ""
            }
            return if (city != null &&
                    (state != null && zipcode != null)) {
                address1 + " " + generateString(city!!, ", ", state!!, " ", zipcode!!)
            } else ""
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeValue tags each nullable Double or Int with its type so null survives the round trip,
     * whereas latitude and longitude are written as plain doubles.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address1)
        parcel.writeString(address2)
        parcel.writeString(city)
        parcel.writeValue(distance)
        parcel.writeStringList(doctors)
        parcel.writeString(email)
        parcel.writeByte((if (isOnlineOnlyEnabled) 1 else 0).toByte())
        parcel.writeByte((if (isPayMyProviderEnabled) 1 else 0).toByte())
        parcel.writeByte((if (isPayMyProviderNoticeEmailEnabled) 1 else 0).toByte())
        parcel.writeByte((if (isSpanishEnabled) 1 else 0).toByte())
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(merchantID)
        parcel.writeString(name)
        parcel.writeValue(paymentCap)
        parcel.writeString(phone)
        parcel.writeValue(postPayDateConsumerCap)
        parcel.writeValue(postPayDateProviderCap)
        parcel.writeString(practicePlate)
        parcel.writeValue(prePayDateCap)
        parcel.writeTypedList(professions)
        parcel.writeTypedList(specialties)
        parcel.writeString(state)
        parcel.writeString(website)
        parcel.writeString(websiteShort)
        parcel.writeString(zip5)
        parcel.writeString(zipcode)
        parcel.writeByte((if (isInvalidOffice) 1 else 0).toByte())
    }

    /**
     * Two providers are equal when their merchantIDs match, including when both are null; every
     * other field is ignored.
     */
    override fun equals(obj: Any?): Boolean {
        return if (obj is Provider) {
            obj.merchantID == merchantID
        } else false
    }

    /**
     * Hashes only merchantID, with 0 for null, so it agrees with equals.
     */
    override fun hashCode(): Int {
        return merchantID?.hashCode() ?: 0
    }

    companion object CREATOR : Parcelable.Creator<Provider> {
        override fun createFromParcel(parcel: Parcel): Provider {
            return Provider(parcel)
        }

        override fun newArray(size: Int): Array<Provider?> {
            return arrayOfNulls(size)
        }
    }
}
