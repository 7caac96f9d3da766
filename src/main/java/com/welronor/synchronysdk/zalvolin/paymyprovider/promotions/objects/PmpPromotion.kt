/*
 * Holds one promotion that Gson parses from JSON, and lets it pass between Android components as a
 * Parcelable. Its two nested objects are written and read as Parcelables of their own, so their
 * CREATORs rebuild them.
 */
package com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.objects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PmpPromotion() : Parcelable {

    @SerializedName("promoCode")
    @Expose
    var promoCode: String? = null
    @SerializedName("promoDuration")
    @Expose
    var promoDuration: String? = null
    /**
     * The JSON key is plural, but the property holds one object; only this annotation links the
     * two.
     */
    @SerializedName("promoCalculations")
    @Expose
    var promoCalculation: PmpPromotionCalculation? = null
    @SerializedName("promoDisclaimerInfo")
    @Expose
    var promoDisclaimerInfo: PmpPromotionDisclaimerInfo? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them, because swapping any two reads
     * would shift every later value.
     */
    constructor(parcel: Parcel) : this() {
        promoCode = parcel.readString()
        promoDuration = parcel.readString()
        promoCalculation = parcel.readParcelable(PmpPromotionCalculation::class.java.classLoader)
        promoDisclaimerInfo = parcel.readParcelable(PmpPromotionDisclaimerInfo::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(promoCode)
        parcel.writeString(promoDuration)
        parcel.writeParcelable(promoCalculation, flags)
        parcel.writeParcelable(promoDisclaimerInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR when unparceling, and naming the companion
     * this way provides it.
     */
    companion object CREATOR : Parcelable.Creator<PmpPromotion> {
        override fun createFromParcel(parcel: Parcel): PmpPromotion {
            return PmpPromotion(parcel)
        }

        override fun newArray(size: Int): Array<PmpPromotion?> {
            return arrayOfNulls(size)
        }
    }


}
