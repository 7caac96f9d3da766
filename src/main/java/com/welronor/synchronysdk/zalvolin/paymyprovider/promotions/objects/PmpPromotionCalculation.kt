/*
 * Carries the figures and labels for one promotion's payment calculation, all as nullable strings
 * taken straight from JSON. It flattens them into a Parcel as nine strings in a fixed order, which
 * the Parcel constructor reads back in the same order.
 */
package com.welronor.synchronysdk.zalvolin.paymyprovider.promotions.objects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PmpPromotionCalculation() : Parcelable {

    /**
     * Amounts stay strings, so no number parsing or rounding happens here, and a key missing from
     * the JSON leaves its property null.
     */
    @SerializedName("amountFinanced")
    @Expose
    var amountFinanced: String? = null
    @SerializedName("monthlyPayment")
    @Expose
    var monthlyPayment: String? = null
    @SerializedName("paymentTypeLabel")
    @Expose
    var paymentTypeLabel: String? = null
    @SerializedName("amountFinancedLabel")
    @Expose
    var amountFinancedLabel: String? = null
    /**
     * JSON spells this key "payoffPeriodLabel" while the next uses "payOffPeriod", and the
     * annotation value must match the JSON case exactly.
     */
    @SerializedName("payoffPeriodLabel")
    @Expose
    var payOffPeriodLabel: String? = null
    @SerializedName("payOffPeriod")
    @Expose
    var payOffPeriod: String? = null
    /**
     * This property takes its value from the "amountWithInterestLabel" key, not from a key named
     * after the property.
     */
    @SerializedName("amountWithInterestLabel")
    @Expose
    var totalPaymentLabel: String? = null
    @SerializedName("totalPayment")
    @Expose
    var totalPayment: String? = null
    @SerializedName("cardHolderInterestRate")
    @Expose
    var cardHolderInterestRate: String? = null

    /**
     * This must read in the same order that writeToParcel writes. readString returns null where
     * null was written, so unset fields stay null after the round trip.
     */
    constructor(parcel: Parcel) : this() {
        amountFinanced = parcel.readString()
        monthlyPayment = parcel.readString()
        paymentTypeLabel = parcel.readString()
        amountFinancedLabel = parcel.readString()
        payOffPeriodLabel = parcel.readString()
        payOffPeriod = parcel.readString()
        totalPaymentLabel = parcel.readString()
        totalPayment = parcel.readString()
        cardHolderInterestRate = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amountFinanced)
        parcel.writeString(monthlyPayment)
        parcel.writeString(paymentTypeLabel)
        parcel.writeString(amountFinancedLabel)
        parcel.writeString(payOffPeriodLabel)
        parcel.writeString(payOffPeriod)
        parcel.writeString(totalPaymentLabel)
        parcel.writeString(totalPayment)
        parcel.writeString(cardHolderInterestRate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PmpPromotionCalculation> {
        override fun createFromParcel(parcel: Parcel): PmpPromotionCalculation {
            return PmpPromotionCalculation(parcel)
        }

        override fun newArray(size: Int): Array<PmpPromotionCalculation?> {
            return arrayOfNulls(size)
        }
    }


}
