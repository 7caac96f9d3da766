/*
 * Wraps a single nullable Status, mapped from JSON by Gson and passed through Android Parcels.
 */
package com.welronor.synchronysdk.zalvolin.pushnotifications.update

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.models.common.Status

@Keep
class UpdateNotificationResponse(parcel: Parcel) : Parcelable {

    /**
     * The initializer reads from the primary constructor's parcel, so every instance built through
     * a constructor needs a Parcel positioned at the value writeToParcel wrote.
     */
    @Expose
    @SerializedName("status")
    var status: Status? = parcel.readValue(Status::class.java.classLoader) as Status?


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue records the type along with the value, so a null status comes back as null on
        // the read side.
        parcel.writeValue(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpdateNotificationResponse> {
        override fun createFromParcel(parcel: Parcel): UpdateNotificationResponse {
            return UpdateNotificationResponse(parcel)
        }

        override fun newArray(size: Int): Array<UpdateNotificationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
