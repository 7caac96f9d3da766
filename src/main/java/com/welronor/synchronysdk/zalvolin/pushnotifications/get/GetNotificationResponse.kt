/*
 * Holds a status and four notification flags that Gson maps from JSON, and carries them between
 * Android components as a Parcelable. The flags are kept as the raw wire strings. Setters store
 * those strings unchanged and getters turn them into booleans, so callers never see the encoding.
 * The parcel constructor and writeToParcel must list the fields in the same order, status first
 * and then the four flags.
 */
package com.welronor.synchronysdk.zalvolin.pushnotifications.get

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.Status

@Keep
class GetNotificationResponse() : Parcelable {

    @Expose
    @SerializedName("status")
    var status: Status? = null

    @Expose
    @SerializedName("payment_due_flag")
    private var paymentDueFlag: String? = null

    @Expose
    @SerializedName("promo_expiration_flag")
    private var promoExpirationFlag: String? = null

    @Expose
    @SerializedName("account_past_due_flag")
    private var accountPastDueFlag: String? = null

    @Expose
    @SerializedName("payment_received_flag")
    private var paymentReceivedFlag: String? = null

    /**
     * The read order mirrors writeToParcel exactly; reordering either side would shift every later
     * field into the wrong property.
     */
    constructor(parcel: Parcel) : this() {
        status = parcel.readParcelable(Status::class.java.classLoader)
        paymentDueFlag = parcel.readString()
        promoExpirationFlag = parcel.readString()
        accountPastDueFlag = parcel.readString()
        paymentReceivedFlag = parcel.readString()
    }

    /**
     * Stores the raw string as given, so a value such as "true" later reads back as false because
     * the getters only match "1" or "0".
     */
    fun setPaymentDueFlag(paymentDueFlag: String?) {
        this.paymentDueFlag = paymentDueFlag
    }

    fun setPromoExpirationFlag(promoExpirationFlag: String?) {
        this.promoExpirationFlag = promoExpirationFlag
    }

    fun setAccountPastDueFlag(accountPastDueFlag: String?) {
        this.accountPastDueFlag = accountPastDueFlag
    }

    fun setPaymentReceivedFlag(paymentReceivedFlag: String?) {
        this.paymentReceivedFlag = paymentReceivedFlag
    }

    /**
     * Only the exact string "1" yields true; null, "0" or anything else yields false.
     */
    fun getPaymentDueFlag(): Boolean {
        return "1" == paymentDueFlag
    }

    fun getPromoExpirationFlag(): Boolean {
        return "1" == promoExpirationFlag
    }

    /**
     * This flag is inverted relative to the others: "0" yields true, while "1", null or any other
     * value yields false, the same encoding UpdatePushNotificationRequest writes.
     */
    fun getAccountPastDueFlag(): Boolean {
        return "0" == accountPastDueFlag
    }

    fun getPaymentReceivedFlag(): Boolean {
        return "1" == paymentReceivedFlag
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(status, flags)
        parcel.writeString(paymentDueFlag)
        parcel.writeString(promoExpirationFlag)
        parcel.writeString(accountPastDueFlag)
        parcel.writeString(paymentReceivedFlag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetNotificationResponse> {
        override fun createFromParcel(parcel: Parcel): GetNotificationResponse {
            return GetNotificationResponse(parcel)
        }

        override fun newArray(size: Int): Array<GetNotificationResponse?> {
            return arrayOfNulls(size)
        }
    }

}
