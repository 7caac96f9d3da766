/*
 * Carries a Header, a username and an account alias, and lets the object pass through a Parcel.
 * writeToParcel writes the three fields with writeValue in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so both must change
 * together.
 */
package com.welronor.cc.webservices.pushnotification.models

import android.os.Parcel
import android.os.Parcelable
import com.welronor.synchronysdk.models.common.Header
import org.apache.commons.lang3.builder.ToStringBuilder

class PushNotificationHeader : Parcelable {

    /**
     * Readable from outside, but only this class can reassign it.
     */
    var header: Header
        private set
    private var username: String?
    private var accountAlias: String?

    constructor(header: Header, username: String?, accountAlias: String) {
        this.header = header
        this.username = username
        this.accountAlias = accountAlias
    }

    // *****
    // PARCELABLE METHODS
    // *****

    constructor(parcel: Parcel) {
        // The cast to non-null Header throws if the parcel holds null at this position.
        header = parcel.readValue(Header::class.java.classLoader) as Header
        username = parcel.readValue(String::class.java.classLoader) as String?
        accountAlias = parcel.readValue(String::class.java.classLoader) as String?
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    override fun toString(): String {
        return ToStringBuilder(this)
                .append("header", header)
                .append("username", username)
                .append("accountAlias", accountAlias)
                .toString()
    }

    override fun writeToParcel(dest: Parcel, childFlags: Int) {
        dest.writeValue(header)
        dest.writeValue(username)
        dest.writeValue(accountAlias)
    }

    companion object {

        // *****
        // PARCELABLE METHODS
        // *****

        @JvmField
        val CREATOR: Parcelable.Creator<PushNotificationHeader> =
            object : Parcelable.Creator<PushNotificationHeader> {
                override fun createFromParcel(parcel: Parcel) = PushNotificationHeader(parcel)

                override fun newArray(size: Int) = arrayOfNulls<PushNotificationHeader>(size)
            }
    }
}
