/*
 * Holds the text shown with a promotion: titles and descriptions at three levels, plus consent
 * wording. It moves through a Parcel as eight strings, and the Parcel constructor and
 * writeToParcel must list the properties in the same order, because a Parcel stores values by
 * position only.
 */
package com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.objects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PmpPromotionDisclaimerInfo() : Parcelable {

    @SerializedName("promoTitle")
    @Expose
    var promoTitle: String? = null
    @SerializedName("promoDescription")
    @Expose
    var promoDescription: String? = null
    @SerializedName("promoInfoTitle")
    @Expose
    var promoInfoTitle: String? = null
    @SerializedName("promoInfoDescription")
    @Expose
    var promoInfoDescription: String? = null
    @SerializedName("promoExtendedInfoTitle")
    @Expose
    var promoExtendedInfoTitle: String? = null
    @SerializedName("promoExtendedInfoDescription")
    @Expose
    var promoExtendedInfoDescription: String? = null
    /**
     * This key is all lowercase while the next one is "econsentTitle". Gson matches keys
     * case-sensitively, so "eConsentLanguage" in the JSON would leave this property null.
     */
    @SerializedName("econsentlanguage")
    @Expose
    var eConsentLanguage: String? = null
    @SerializedName("econsentTitle")
    @Expose
    var eConsentTitle: String? = null

    constructor(parcel: Parcel) : this() {
        promoTitle = parcel.readString()
        promoDescription = parcel.readString()
        promoInfoTitle = parcel.readString()
        promoInfoDescription = parcel.readString()
        promoExtendedInfoTitle = parcel.readString()
        promoExtendedInfoDescription = parcel.readString()
        eConsentLanguage = parcel.readString()
        eConsentTitle = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(promoTitle)
        parcel.writeString(promoDescription)
        parcel.writeString(promoInfoTitle)
        parcel.writeString(promoInfoDescription)
        parcel.writeString(promoExtendedInfoTitle)
        parcel.writeString(promoExtendedInfoDescription)
        parcel.writeString(eConsentLanguage)
        parcel.writeString(eConsentTitle)
    }

    /**
     * Zero means none of the flattened contents include file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PmpPromotionDisclaimerInfo> {
        override fun createFromParcel(parcel: Parcel): PmpPromotionDisclaimerInfo {
            return PmpPromotionDisclaimerInfo(parcel)
        }

        override fun newArray(size: Int): Array<PmpPromotionDisclaimerInfo?> {
            return arrayOfNulls(size)
        }
    }


}
