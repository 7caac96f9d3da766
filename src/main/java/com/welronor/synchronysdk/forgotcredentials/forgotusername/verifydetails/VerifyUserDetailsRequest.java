/*
 * Request body for verifying a user's identity in the forgot-username flow, filled through setters
 * and serialized by Gson with the annotated snake_case keys. Each setter stores its value as
 * given, with no checks or formatting. prettyPrint renders the request as indented JSON for
 * display.
 */
package com.welronor.synchronysdk.forgotcredentials.forgotusername.verifydetails;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welronor.synchronysdk.models.common.Header;
import com.welronor.synchronysdk.models.common.Iovation;

@SuppressWarnings({"unused", "WeakerAccess"})
@Instrumented
public class VerifyUserDetailsRequest {

    @Expose
    @SerializedName("header")
    private Header header;
    @Expose
    @SerializedName("dcflag")
    private String dcFlag;
    // A nested object, written as its own JSON object under "iovation".
    @Expose
    @SerializedName("iovation")
    private Iovation iovation;
    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("account_number")
    private String accountNumber;
    // A free-form string; nothing here limits which values are accepted.
    @Expose
    @SerializedName("verification_type")
    private String verificationType;
    // The SSN, date of birth and CVV strings are kept as passed in; no format is enforced.
    @Expose
    @SerializedName("primary_ssn")
    private String primarySsn;
    @Expose
    @SerializedName("primary_dob")
    private String primaryDob;
    @Expose
    @SerializedName("cvv")
    private String cvv;

    // Lets Gson and callers create the request empty before the setters fill it.
    public VerifyUserDetailsRequest() {
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public String getDcFlag() {
        return dcFlag;
    }

    public void setDcFlag(String dcFlag) {
        this.dcFlag = dcFlag;
    }

    public Iovation getIovation() {
        return iovation;
    }

    public void setIovation(Iovation iovation) {
        this.iovation = iovation;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getVerificationType() {
        return verificationType;
    }

    public void setVerificationType(String verificationType) {
        this.verificationType = verificationType;
    }

    public String getPrimarySsn() {
        return primarySsn;
    }

    public void setPrimarySsn(String primarySsn) {
        this.primarySsn = primarySsn;
    }

    public String getPrimaryDob() {
        return primaryDob;
    }

    public void setPrimaryDob(String primaryDob) {
        this.primaryDob = primaryDob;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String prettyPrint() {
        // Unset fields print as explicit nulls. Because this builder does not filter by @Expose,
        // every non-transient field appears in the output.
        Gson gson = new GsonBuilder().serializeNulls()
                .setPrettyPrinting()
                .create();

        return gson == null ? gson.toJson(this) : GsonInstrumentation.toJson(gson, this);
    }
}
