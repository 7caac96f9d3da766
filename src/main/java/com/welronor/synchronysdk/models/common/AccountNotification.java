/*
 * Holds a notification string and its description, which Gson fills from the JSON keys
 * "notification" and "description". It implements Parcelable so Android can pass it between
 * components. The Parcel constructor reads fields in the same order that writeToParcel writes
 * them. equals and hashCode both use the same two fields, so two instances holding equal strings,
 * nulls included, are equal and hash alike.
 */
package com.welronor.synchronysdk.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Holds data about account status notifications, if applicable.
 */
public class AccountNotification implements Parcelable {

    // region Member Fields
    @Expose
    @SerializedName( "description" )
    private String description;

    @Expose
    @SerializedName( "notification" )
    private String notification;
    // endregion

    // region Accessors
    public String getDescription() {
        return description;
    }

    public String getNotification() {
        return notification;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }
    // endregion

    // region Default Methods
    public AccountNotification() {
        // No Operation - default Constructor
    }
    // endregion

    // region Parcelable Implementation
    public AccountNotification( Parcel parcel ) {
        // The order must match writeToParcel, notification then description; changing one order
        // without the other swaps the two values.
        notification = parcel.readString();
        description = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel parcel, int i ) {
        parcel.writeString( notification );
        parcel.writeString( description );
    }

    /**
     * Android finds this static CREATOR field to rebuild instances from a Parcel, and newArray
     * returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<AccountNotification> CREATOR = new Parcelable.Creator<AccountNotification>() {
        @Override
        public AccountNotification createFromParcel( Parcel parcel ) {
            return new AccountNotification( parcel );
        }

        @Override
        public AccountNotification[] newArray( int i ) {
            return new AccountNotification[ i ];
        }
    };
    // endregion
    // region equals(), hashCode() Implementation

    @Override
    public boolean equals( Object o ) {
        if( this == o ) {
            return true;
        }
        // Using getClass instead of instanceof means an instance of a subclass never equals a
        // plain AccountNotification.
        if( o == null || getClass() != o.getClass() ) {
            return false;
        }
        AccountNotification that = (AccountNotification) o;
        return Objects.equals( notification, that.notification ) && Objects.equals( description, that.description );
    }

    @Override
    public int hashCode() {
        // Objects.hash treats a null field as 0, so an empty instance still hashes without error,
        // and it stays consistent with equals.
        return Objects.hash( notification, description );
    }
    // endregion
}
