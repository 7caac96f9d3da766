/*
 * Holds a Status and four on/off flags kept as strings. It is built directly from values, since it
 * has no Gson annotations, and it can be sent through an Android Parcel, where writeToParcel and
 * the Parcel constructor share one field order. Three of the four flags are exposed as booleans
 * that are true only for the exact text "1".
 */
package com.welronor.cc.webservices.pushnotification.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.welronor.synchronysdk.models.common.Status;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Push notification flags together with the response status
 */

public class PushNotificationFlags implements Parcelable {

    public static final Parcelable.Creator<PushNotificationFlags> CREATOR = new Parcelable.Creator() {

        @Override
        public PushNotificationFlags createFromParcel(Parcel source) {
            return new PushNotificationFlags(source);
        }

        @Override
        public PushNotificationFlags[] newArray(int size) {
            return new PushNotificationFlags[size];
        }
    };

    private Status status;
    private String paymentDueFlag;
    private String promoExpirationFlag;
    private String accountPastDueFlag;
    private String paymentReceivedFlag;

    /**
     * The flags as the preferences call answered them ("1" for set).
     */
    public PushNotificationFlags(Status status, String paymentDueFlag, String promoExpirationFlag, String accountPastDueFlag, String paymentReceivedFlag) {
        this.status = status;
        this.paymentDueFlag = paymentDueFlag;
        this.promoExpirationFlag = promoExpirationFlag;
        this.accountPastDueFlag = accountPastDueFlag;
        this.paymentReceivedFlag = paymentReceivedFlag;
    }

    /**
     * Inflate a PushNotificationFlags object from the specified {@code Parcel} object
     *
     * @param in {@code Parcel} object representing a {@code PushNotificationFlags} object
     */
    protected PushNotificationFlags(Parcel in) {
        // Reads in writeToParcel's order: status first, then the four flags from payment-due to
        // payment-received.
        this.status = (Status) in.readValue(Status.class.getClassLoader());
        this.paymentDueFlag = (String) in.readValue(String.class.getClassLoader());
        this.promoExpirationFlag = (String) in.readValue(String.class.getClassLoader());
        this.accountPastDueFlag = (String) in.readValue(String.class.getClassLoader());
        this.paymentReceivedFlag = (String) in.readValue(String.class.getClassLoader());
    }

    public boolean isPaymentDue() {
        // Uses an exact text match: "1" gives true, while "0", " 1" or "true" give false. The call
        // is made on the field itself, so a null flag throws NullPointerException. This makes a
        // non-null argument a precondition of the constructor.
        return this.paymentDueFlag.equals("1");
    }

    public boolean isPaymentReceived() {
        return this.paymentReceivedFlag.equals("1");
    }

    public boolean isPromoExpiring() {
        return this.promoExpirationFlag.equals("1");
    }

    /**
     * Return the status of this push notification flags object
     *
     * @return {@link Status} object
     */
    public Status getStatus() {
        return this.status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Lists all five fields, including the past-due flag, which has no boolean accessor.
        return new ToStringBuilder(this).append("status", this.status).append("paymentDueFlag", this.paymentDueFlag).append("promoExpirationFlag", this.promoExpirationFlag).append("accountPastDueFlag", this.accountPastDueFlag).append("paymentReceivedFlag", this.paymentReceivedFlag).toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the Parcel format, and the Parcel constructor reads the same five
        // values back in the same sequence.
        dest.writeValue(this.status);
        dest.writeValue(this.paymentDueFlag);
        dest.writeValue(this.promoExpirationFlag);
        dest.writeValue(this.accountPastDueFlag);
        dest.writeValue(this.paymentReceivedFlag);
    }

}
