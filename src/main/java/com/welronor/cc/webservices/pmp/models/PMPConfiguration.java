/*
 * Models a configuration response that Gson builds from the "status", "user_token" and
 * "properties" JSON keys and that can be passed through an Android Parcel. It nests a
 * ConfigurationProperties object, which is written and read as its own Parcelable value. It also
 * holds a Status whose code and description are reached through helpers that tolerate a missing
 * status. equals and hashCode cover all three fields, so two responses match only when their
 * nested objects are equal under their own equals.
 */
package com.welronor.cc.webservices.pmp.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.Status;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Configuration response holding the status, the user token and the
 * configuration properties.
 */
public class PMPConfiguration implements Parcelable {
    public static final Creator<PMPConfiguration> CREATOR = new Creator<PMPConfiguration>() {
        @Override
        public PMPConfiguration createFromParcel(Parcel source) {
            return new PMPConfiguration(source);
        }

        @Override
        public PMPConfiguration[] newArray(int size) {
            return new PMPConfiguration[size];
        }
    };
    @SerializedName("status")
    @Expose
    private Status status;
    @SerializedName("user_token")
    @Expose
    private String userToken;
    @SerializedName("properties")
    @Expose
    private ConfigurationProperties configurationProperties;

    protected PMPConfiguration(Parcel in) {
        // Reads the three values in the order writeToParcel writes them: status first, then the
        // token as a plain string, then the nested properties.
        this.status = (Status) in.readValue(getClass().getClassLoader());
        this.userToken = in.readString();
        this.configurationProperties = (ConfigurationProperties) in.readValue(ConfigurationProperties.class.getClassLoader());
    }

    public PMPConfiguration() {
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
        if (!(o instanceof PMPConfiguration)) {
            return false;
        }
        PMPConfiguration rhs = (PMPConfiguration) o;
        return new EqualsBuilder().append(this.status, rhs.status).append(this.userToken, rhs.userToken).append(this.configurationProperties, rhs.configurationProperties).isEquals();
    }

    public ConfigurationProperties getConfigurationProperties() {
        return this.configurationProperties;
    }

    /**
     * Turns the status code text into an int, and uses -1 both for a missing status and for text
     * that is not a whole number. For example, "200" gives 200, while "OK" or a null code gives
     * -1, because Integer.parseInt throws NumberFormatException for both.
     */
    public int getResponseCode() {
        try {
            if (this.status != null) {
                return Integer.parseInt(this.status.getResponseCode());
            } else {
                return -1;
            }
        } catch (NumberFormatException ex) {
            return -1;
        }
    }

    public String getResponseDesc() {
        // Returns an empty string instead of null when no status arrived, so callers can show or
        // compare it without their own status check.
        return this.status != null ? this.status.getResponseDesc() : "";
    }

    public Status getStatus() {
        return this.status;
    }

    public String getUserToken() {
        return this.userToken;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.status).append(this.userToken).append(this.configurationProperties).toHashCode();
    }

    public void setConfigurationProperties(ConfigurationProperties configurationProperties) {
        this.configurationProperties = configurationProperties;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("status", this.status).append("userToken", this.userToken).append("configurationProperties", this.configurationProperties).toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Status and properties go through writeValue, which records a type tag with each value,
        // while the token uses writeString. The constructor must use the matching read calls in
        // the same order.
        dest.writeValue(this.status);
        dest.writeString(this.userToken);
        dest.writeValue(this.configurationProperties);
    }
}
