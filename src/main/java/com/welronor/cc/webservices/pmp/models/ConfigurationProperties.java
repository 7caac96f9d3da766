/*
 * Carries five limit values, all kept as strings, that Gson reads from the JSON keys named in the
 * annotations and that Android passes between components through a Parcel. Each field starts with
 * a default value. Because the public no-argument constructor runs those initializers, a key
 * missing from the JSON keeps its default. writeToParcel and the Parcel constructor must keep the
 * same field order. equals and hashCode use the same five fields, so equal objects hash alike.
 */
package com.welronor.cc.webservices.pmp.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class ConfigurationProperties implements Parcelable {
    /**
     * Android finds this static CREATOR by name to rebuild instances. createFromParcel passes the
     * Parcel to the protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<ConfigurationProperties> CREATOR = new Creator<ConfigurationProperties>() {
        @Override
        public ConfigurationProperties createFromParcel(Parcel source) {
            return new ConfigurationProperties(source);
        }

        @Override
        public ConfigurationProperties[] newArray(int size) {
            return new ConfigurationProperties[size];
        }
    };
    @SerializedName("min_valid_amount")
    @Expose
    private String minValidAmount = "0.01";
    @SerializedName("past_valid_days")
    @Expose
    private String pastValidDays = "120";
    @SerializedName("future_valid_days")
    @Expose
    private String futureValidDays = "30";
    @SerializedName("max_valid_amount")
    @Expose
    private String maxValidAmount = "5000.0";
    @SerializedName("promo_threshold")
    @Expose
    private String promoThreshold = "200";

    protected ConfigurationProperties(Parcel in) {
        // Reads the fields in exactly the order writeToParcel wrote them. readValue gives back
        // null for a value written as null, so null fields survive the round trip.
        this.minValidAmount = (String) in.readValue(String.class.getClassLoader());
        this.pastValidDays = (String) in.readValue(String.class.getClassLoader());
        this.futureValidDays = (String) in.readValue(String.class.getClassLoader());
        this.maxValidAmount = (String) in.readValue(String.class.getClassLoader());
        this.promoThreshold = (String) in.readValue(String.class.getClassLoader());
    }

    public ConfigurationProperties() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ConfigurationProperties)) {
            return false;
        }
        ConfigurationProperties rhs = (ConfigurationProperties) o;
        // Compares field by field with null-safe equality, so two objects that both hold null in a
        // field still match on it. The append order does not affect the result.
        return new EqualsBuilder().append(this.maxValidAmount, rhs.maxValidAmount).append(this.pastValidDays, rhs.pastValidDays).append(this.futureValidDays, rhs.futureValidDays).append(this.promoThreshold, rhs.promoThreshold).append(this.minValidAmount, rhs.minValidAmount).isEquals();
    }

    public String getFutureValidDays() {
        return this.futureValidDays;
    }

    public String getMaxValidAmount() {
        return this.maxValidAmount;
    }

    public String getMinValidAmount() {
        return this.minValidAmount;
    }

    public String getPastValidDays() {
        return this.pastValidDays;
    }

    public String getPromoThreshold() {
        return this.promoThreshold;
    }

    @Override
    public int hashCode() {
        // Appends the same five fields that equals compares, so objects equal under equals get the
        // same hash.
        return new HashCodeBuilder().append(this.maxValidAmount).append(this.pastValidDays).append(this.futureValidDays).append(this.promoThreshold).append(this.minValidAmount).toHashCode();
    }

    public void setFutureValidDays(String futureValidDays) {
        this.futureValidDays = futureValidDays;
    }

    public void setMaxValidAmount(String maxValidAmount) {
        this.maxValidAmount = maxValidAmount;
    }

    public void setMinValidAmount(String minValidAmount) {
        this.minValidAmount = minValidAmount;
    }

    public void setPastValidDays(String pastValidDays) {
        this.pastValidDays = pastValidDays;
    }

    public void setPromoThreshold(String promoThreshold) {
        this.promoThreshold = promoThreshold;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("minValidAmount", this.minValidAmount).append("pastValidDays", this.pastValidDays).append("futureValidDays", this.futureValidDays).append("maxValidAmount", this.maxValidAmount).append("promoThreshold", this.promoThreshold).toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel format. A new field must go in the same position in the Parcel
        // constructor, or every later read picks up the wrong value.
        dest.writeValue(this.minValidAmount);
        dest.writeValue(this.pastValidDays);
        dest.writeValue(this.futureValidDays);
        dest.writeValue(this.maxValidAmount);
        dest.writeValue(this.promoThreshold);
    }
}
