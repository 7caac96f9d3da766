/*
 * Wraps a single Status so it can travel through an Android Parcel and print itself. The Parcel
 * holds only that one value. writeToParcel writes it with writeValue, and the CREATOR reads it
 * straight back and hands it to the public constructor, so no separate Parcel constructor is
 * needed.
 */
package com.welronor.cc.webservices.pushnotification.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welronor.synchronysdk.models.common.Status;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class PushNotificationStatus implements Parcelable {

    public static final Parcelable.Creator<PushNotificationStatus> CREATOR = new Parcelable.Creator<PushNotificationStatus>() {

        @Override
        public PushNotificationStatus createFromParcel(Parcel source) {
            // Reading back through the one-argument constructor keeps the format to one value.
            // Adding a field means changing both this read and writeToParcel.
            return new PushNotificationStatus((Status) source.readValue(Status.class.getClassLoader()));
        }

        @Override
        public PushNotificationStatus[] newArray(int size) {
            return new PushNotificationStatus[size];
        }
    };

    private Status status;

    public PushNotificationStatus(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return this.status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("status", this.status).toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.status);
    }

}
