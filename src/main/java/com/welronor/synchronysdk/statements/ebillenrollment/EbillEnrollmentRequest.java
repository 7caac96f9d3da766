package com.welronor.synchronysdk.statements.ebillenrollment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Encapsulates the request parameters to be submitted while setting a users ebill enrollment
 * status*/
public class EbillEnrollmentRequest {

    /** The account alias of the account to set ebill enrollment for */
    @SerializedName("account-alias")
    @Expose
    private String accountAlias;

    /** The username for the user who's ebill enrollment status is being set */
    @SerializedName("username")
    @Expose
    private String username;

    /** The users eBill enrollment status*/
    @SerializedName("enroll")
    @Expose
    private boolean enroll;

    /**
     * Serialized as account-alias, username and enroll. The alias key is hyphenated, unlike the
     * underscored account_alias in statement requests.
     */
    public EbillEnrollmentRequest(String accountAlias, String username, boolean enrolled) {
        this.accountAlias = accountAlias;
        this.username = username;
        this.enroll = enrolled;
    }

    public String getAccountAlias() {
        return accountAlias;
    }

    public String getUsername() {
        return username;
    }

    /**
     * The getter is named isEnrolled, but the JSON key stays enroll.
     */
    public boolean isEnrolled() {
        return enroll;
    }

    public void setAccountAlias(String accountAlias) {
        this.accountAlias = accountAlias;
    }

    public void setEnrolled(boolean enrolled) {
        this.enroll = enrolled;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
