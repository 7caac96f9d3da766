/*
 * Represents one payment record from JSON, with Gson mapping snake_case keys to string properties.
 * All fourteen fields are carried through a Parcel in one fixed order. The modifiable flag is
 * stored as its raw string and reaches callers only as a Boolean through getIsPaymentModifiable
 * and setIsPaymentModifiable. CREATOR here is a @JvmField object inside a plain companion, which
 * Android reads the same way as a named companion.
 */
package com.welronor.synchronysdk.models.common

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Suppress("unused")
@SuppressLint("ParcelCreator")
class PaymentHistory() : Parcelable {

    @Expose
    @SerializedName("payment_amount")
    var paymentAmount: String? = null

    @Expose
    @SerializedName("payment_amount_type")
    var paymentAmountType: String? = null

    @SerializedName("payment_confirmation_number")
    @Expose
    var paymentConfirmationNumber: String? = null

    @SerializedName("payment_created_date")
    @Expose
    var paymentCreatedDate: String? = null

    @SerializedName("payment_id")
    @Expose
    var paymentId: String? = null

    @SerializedName("payment_method_name")
    @Expose
    var paymentMethodName: String? = null

    @SerializedName("payment_source")
    @Expose
    var paymentSource: String? = null

    @SerializedName("payment_status")
    @Expose
    var paymentStatus: String? = null

    /**
     * Private so that callers use the Boolean accessors. Gson still stores the raw JSON string
     * here, which may be any text or null.
     */
    @SerializedName("is_payment_modifiable")
    @Expose
    private var isPaymentModifiable: String? = null

    @SerializedName("routing_number")
    @Expose
    var routingNumber: String? = null

    @SerializedName("bank_account_name")
    @Expose
    var bankAccountName: String? = null

    @SerializedName("bank_nickname")
    @Expose
    var bankNickname: String? = null

    @SerializedName("last4_bank_acct_number")
    @Expose
    var last4BankAcctNumber: String? = null

    @SerializedName("scheduled_payment_post_date")
    @Expose
    var scheduledPaymentPostDate: String? = null

    /**
     * Reads the fourteen strings in exactly the order writeToParcel writes them. readString
     * returns null wherever null was written, so unset fields stay null.
     */
    constructor(parcel: Parcel) : this() {
        paymentAmount = parcel.readString()
        paymentAmountType = parcel.readString()
        paymentConfirmationNumber = parcel.readString()
        paymentCreatedDate = parcel.readString()
        paymentId = parcel.readString()
        paymentMethodName = parcel.readString()
        paymentSource = parcel.readString()
        paymentStatus = parcel.readString()
        isPaymentModifiable = parcel.readString()
        routingNumber = parcel.readString()
        bankAccountName = parcel.readString()
        bankNickname = parcel.readString()
        last4BankAcctNumber = parcel.readString()
        scheduledPaymentPostDate = parcel.readString()
    }

    // The flag is stored as "Y" or "N".
    fun getIsPaymentModifiable(): Boolean {
        // The match ignores case, so "y" also counts as true. Null, "N" or any other string gives
        // false.
        return isPaymentModifiable != null && isPaymentModifiable.equals("Y", ignoreCase = true)
    }

    fun setIsPaymentModifiable(isPaymentModifiable: Boolean) {
        // Always writes uppercase, so the getter returns the same Boolean afterwards. From then on
        // the parcel carries "Y" or "N" instead of the original JSON text.
        this.isPaymentModifiable = if (isPaymentModifiable) "Y" else "N"
    }

    /**
     * The write order must match the Parcel constructor exactly. A field added to one and not the
     * other shifts every later value into the wrong property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentAmount)
        dest.writeString(paymentAmountType)
        dest.writeString(paymentConfirmationNumber)
        dest.writeString(paymentCreatedDate)
        dest.writeString(paymentId)
        dest.writeString(paymentMethodName)
        dest.writeString(paymentSource)
        dest.writeString(paymentStatus)
        dest.writeString(isPaymentModifiable)
        dest.writeString(routingNumber)
        dest.writeString(bankAccountName)
        dest.writeString(bankNickname)
        dest.writeString(last4BankAcctNumber)
        dest.writeString(scheduledPaymentPostDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentHistory> = object : Parcelable.Creator<PaymentHistory> {
            override fun createFromParcel(parcel: Parcel): PaymentHistory {
                return PaymentHistory(parcel)
            }

            override fun newArray(size: Int): Array<PaymentHistory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
