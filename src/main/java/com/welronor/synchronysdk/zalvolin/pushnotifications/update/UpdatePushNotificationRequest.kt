/*
 * Builds a request body carrying an optional header, a username, an account alias and four flags,
 * which Gson serializes as "1"/"0" strings. Callers pass booleans to the two constructors, which
 * encode them into those strings, and the getters decode them back. The account past due flag uses
 * the opposite encoding from the other three. The object can also travel through an Android
 * Parcel, and the write and read orders are kept identical.
 */
package com.welronor.synchronysdk.zalvolin.pushnotifications.update

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.Header

@Keep
class UpdatePushNotificationRequest : Parcelable {

    @Expose
    @SerializedName("header")
    var header: Header? = null

    @Expose
    @SerializedName("username")
    var username: String? = null

    @Expose
    @SerializedName("account_alias")
    var accountAlias: String? = null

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
     * Reads in writeToParcel order: header, username, alias, then the four flags. The header may
     * be null when the request was built without one.
     */
    constructor(parcel: Parcel) {
        header = parcel.readValue(Header::class.java.classLoader) as Header?
        username = parcel.readValue(String::class.java.classLoader) as String?
        accountAlias = parcel.readValue(String::class.java.classLoader) as String?
        paymentDueFlag = parcel.readValue(String::class.java.classLoader) as String?
        promoExpirationFlag = parcel.readValue(String::class.java.classLoader) as String?
        accountPastDueFlag = parcel.readValue(String::class.java.classLoader) as String?
        paymentReceivedFlag = parcel.readValue(String::class.java.classLoader) as String?
    }

    /**
     * Leaves header null; any code that needs a header must set the public property before the
     * request is sent.
     */
    constructor(
        username: String?,
        accountAlias: String,
        isPaymentDueFlag: Boolean,
        isPromoExpirationDateReminderFlag: Boolean,
        isAccountPastDueFlag: Boolean,
        isPaymentReceivedConfirmationFlag: Boolean
    ) {
        this.username = username
        this.accountAlias = accountAlias
        // Example: isPaymentDueFlag = true stores "1", and getPaymentDueFlag later returns true
        // because it matches "1".
        this.paymentDueFlag = if (isPaymentDueFlag) "1" else "0"
        this.promoExpirationFlag = if (isPromoExpirationDateReminderFlag) "1" else "0"
        // This encoding is inverted: isAccountPastDueFlag = true stores "0" and false stores "1".
        // getAccountPastDueFlag tests for "0", so a true value still reads back as true.
        this.accountPastDueFlag = if (isAccountPastDueFlag) "0" else "1"
        this.paymentReceivedFlag = if (isPaymentReceivedConfirmationFlag) "1" else "0"
    }

    /**
     * This constructor matches the header-less one except that it fills header, and it encodes the
     * flags the same way.
     */
    constructor(
        header: Header,
        username: String?,
        accountAlias: String,
        isPaymentDueFlag: Boolean,
        isPromoExpirationDateReminderFlag: Boolean,
        isAccountPastDueFlag: Boolean,
        isPaymentReceivedConfirmationFlag: Boolean
    ) {
        this.header = header
        this.username = username
        this.accountAlias = accountAlias
        this.paymentDueFlag = if (isPaymentDueFlag) "1" else "0"
        this.promoExpirationFlag = if (isPromoExpirationDateReminderFlag) "1" else "0"
        // The same inversion applies here, so true becomes "0" and false becomes "1".
        this.accountPastDueFlag = if (isAccountPastDueFlag) "0" else "1"
        this.paymentReceivedFlag = if (isPaymentReceivedConfirmationFlag) "1" else "0"
    }


    /**
     * A null flag, possible after parceling an instance whose field was never set, yields false
     * instead of throwing.
     */
    fun getPaymentDueFlag(): Boolean {
        paymentDueFlag?.let {
            return "1" == it
        } ?: return false
    }

    fun getPromoExpirationFlag(): Boolean {
        promoExpirationFlag?.let {
            return "1" == it
        } ?: return false
    }

    /**
     * True only when the stored string is "0", matching the inverted encoding in the constructors;
     * null yields false.
     */
    fun getAccountPastDueFlag(): Boolean {
        accountPastDueFlag?.let {
            return "0" == it
        } ?: return false
    }

    fun getPaymentReceivedFlag(): Boolean {
        paymentReceivedFlag?.let {
            return "1" == it
        } ?: return false
    }

    /**
     * writeValue tags each value with its type, which lets the parcel constructor restore nulls
     * for every field, including the header left unset by the header-less constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(header)
        parcel.writeValue(username)
        parcel.writeValue(accountAlias)
        parcel.writeValue(paymentDueFlag)
        parcel.writeValue(promoExpirationFlag)
        parcel.writeValue(accountPastDueFlag)
        parcel.writeValue(paymentReceivedFlag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdatePushNotificationRequest> =
            object : Parcelable.Creator<UpdatePushNotificationRequest> {
                override fun createFromParcel(parcel: Parcel): UpdatePushNotificationRequest {
                    return UpdatePushNotificationRequest(parcel)
                }

                override fun newArray(size: Int): Array<UpdatePushNotificationRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }


}
