/*
 * Carries a header, username and account alias as a Gson-serialized request body that can also
 * travel through an Android Parcel. Both directions use writeValue and readValue in the same field
 * order, so adding a field means changing both places together.
 */
package com.welronor.synchronysdk.zalvolin.pushnotifications.get

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.Header

@Keep
class GetPushNotificationRequest : Parcelable {
    constructor(parcel: Parcel) {
        // The non-null cast requires the parcel to hold a Header at this position; a null there
        // makes the cast throw.
        header = parcel.readValue(Header::class.java.classLoader) as Header
        username = parcel.readValue(String::class.java.classLoader) as String?
        accountAlias = parcel.readValue(String::class.java.classLoader) as String?
    }

    @Expose
    @SerializedName("header")
    var header: Header

    @Expose
    @SerializedName("username")
    var username: String? = null

    @Expose
    @SerializedName("account_alias")
    var accountAlias: String? = null

    /**
     * The alias must be non-null here even though the property accepts null, while username may be
     * passed as null.
     */
    constructor(header: Header, username: String?, accountAlias: String) {
        this.header = header
        this.username = username
        this.accountAlias = accountAlias
    }


    /**
     * The order header, username, accountAlias must match the reads in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(header)
        parcel.writeValue(username)
        parcel.writeValue(accountAlias)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetPushNotificationRequest> =
            object : Parcelable.Creator<GetPushNotificationRequest> {
                override fun createFromParcel(parcel: Parcel): GetPushNotificationRequest {
                    return GetPushNotificationRequest(parcel)
                }

                override fun newArray(size: Int): Array<GetPushNotificationRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
