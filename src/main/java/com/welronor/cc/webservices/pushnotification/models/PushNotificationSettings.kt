/*
 * Carries a Header, a username and an account alias, along with four notification flags that are
 * passed in as Booleans. The flags are stored as the strings "1" or "0". All seven fields go
 * through a Parcel with writeValue and readValue in the same fixed order, and CREATOR rebuilds an
 * object by calling the Parcel constructor. toString lists every field.
 */
package com.welronor.cc.webservices.pushnotification.models

import android.os.Parcel
import android.os.Parcelable
import com.welronor.synchronysdk.models.common.Header
import org.apache.commons.lang3.builder.ToStringBuilder

class PushNotificationSettings : Parcelable {

    /**
     * Readable from outside, but only the constructors here assign it.
     */
    var header: Header
        private set
    private var username: String?
    private var accountAlias: String?
    private var paymentDueFlag: String?
    private var promoExpirationFlag: String?
    private var accountPastDueFlag: String?
    private var paymentReceivedFlag: String?

    constructor(
        header: Header,
        username: String?,
        accountAlias: String,
        paymentDueFlag: Boolean,
        promoExpirationFlag: Boolean,
        accountPastDueFlag: Boolean,
        paymentReceivedFlag: Boolean
    ) {
        this.header = header
        this.username = username
        this.accountAlias = accountAlias
        // Each flag is turned into a string: true gives "1" and false gives "0". For example,
        // paymentDueFlag = true and promoExpirationFlag = false store "1" and "0".
        this.paymentDueFlag = if (paymentDueFlag) "1" else "0"
        this.promoExpirationFlag = if (promoExpirationFlag) "1" else "0"
        this.accountPastDueFlag = if (accountPastDueFlag) "1" else "0"
        this.paymentReceivedFlag = if (paymentReceivedFlag) "1" else "0"
    }

    // *****
    // PARCELABLE METHODS
    // *****

    constructor(parcel: Parcel) {
        // Reads must follow the write order in writeToParcel exactly, or values land in the wrong
        // fields; the cast to Header throws if null was written.
        header = parcel.readValue(Header::class.java.classLoader) as Header
        username = parcel.readValue(String::class.java.classLoader) as String?
        accountAlias = parcel.readValue(String::class.java.classLoader) as String?
        paymentDueFlag = parcel.readValue(String::class.java.classLoader) as String?
        promoExpirationFlag = parcel.readValue(String::class.java.classLoader) as String?
        accountPastDueFlag = parcel.readValue(String::class.java.classLoader) as String?
        paymentReceivedFlag = parcel.readValue(String::class.java.classLoader) as String?
    }

    override fun describeContents() = 0

    override fun toString(): String {
        return ToStringBuilder(this)
                .append("header", header)
                .append("username", username)
                .append("accountAlias", accountAlias)
                .append("paymentDueFlag", paymentDueFlag)
                .append("promoExpirationFlag", promoExpirationFlag)
                .append("accountPastDueFlag", accountPastDueFlag)
                .append("paymentReceivedFlag", paymentReceivedFlag)
                .toString()
    }

    /**
     * Writes header, username, alias and then the four flags; the Parcel constructor reads them in
     * this order.
     */
    override fun writeToParcel(dest: Parcel, childFlags: Int) {
        dest.writeValue(header)
        dest.writeValue(username)
        dest.writeValue(accountAlias)
        dest.writeValue(paymentDueFlag)
        dest.writeValue(promoExpirationFlag)
        dest.writeValue(accountPastDueFlag)
        dest.writeValue(paymentReceivedFlag)
    }

    companion object {

        // *****
        // PARCELABLE METHODS
        // *****

        @JvmField
        val CREATOR: Parcelable.Creator<PushNotificationSettings> =
            object : Parcelable.Creator<PushNotificationSettings> {
                override fun createFromParcel(parcel: Parcel) = PushNotificationSettings(parcel)

                override fun newArray(size: Int) = arrayOfNulls<PushNotificationSettings>(size)
            }
    }
}
