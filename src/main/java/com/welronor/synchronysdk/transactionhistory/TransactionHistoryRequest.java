/*
 * Carries the fields of one transaction-history query; the service method fills it and passes it
 * to the core client along with IDs read back from its header. Each field maps to a snake_case
 * JSON key through SerializedName, and prettyPrint renders the whole object as indented JSON.
 */
package com.welronor.synchronysdk.transactionhistory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welronor.synchronysdk.models.common.Header;

/**
 * The TransactionHistoryRequest object is the initial object, it is converted to JSON and sent along with the method call
 * {@link com.welronor.synchronysdk.transactionhistory.TransactionHistory.TransactionHistoryService#getTransactionHistory(TransactionHistoryCallback, String, String, String, String, com.welronor.synchronysdk.Syf)}
 */
@Instrumented
public class TransactionHistoryRequest {
    /**
     * The header holds the session, tracking and transaction IDs; the service sets it first and
     * then reads those IDs back from it.
     */
    @Expose
    @SerializedName("header")
    private Header header;

    @Expose
    @SerializedName("username")
    private String userName;

    @Expose
    @SerializedName("account_alias")
    private String accountAlias;

    /**
     * The sequence bounds are strings, not numbers; in the service call shown they are always "1"
     * and "30".
     */
    @Expose
    @SerializedName("begin_sequence")
    private String beginSequence;

    @Expose
    @SerializedName("end_sequence")
    private String endSequence;

    /**
     * The service sets an empty string here, so the key is sent with empty text rather than left
     * null.
     */
    @Expose
    @SerializedName("billing_cycle")
    private String billingCycle;

    @Expose
    @SerializedName("start_date")
    private String startDate;

    @Expose
    @SerializedName("end_date")
    private String endDate;

    @Expose
    @SerializedName("scope_indicator")
    private String scopeIndicator;


    public String getAccountAlias() {
        return accountAlias;
    }

    public void setAccountAlias(String accountAlias) {
        this.accountAlias = accountAlias;
    }

    public String getBeginSequence() {
        return beginSequence;
    }

    public void setBeginSequence(String beginSequence) {
        this.beginSequence = beginSequence;
    }

    public String getBillingCycle() {
        return billingCycle;
    }

    public void setBillingCycle(String billingCycle) {
        this.billingCycle = billingCycle;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndSequence() {
        return endSequence;
    }

    public void setEndSequence(String endSequence) {
        this.endSequence = endSequence;
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public String getScopeIndicator() {
        return scopeIndicator;
    }

    public void setScopeIndicator(String scopeIndicator) {
        this.scopeIndicator = scopeIndicator;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @return A "pretty printed" JSON String
     */
    public String prettyPrint() {
        // serializeNulls writes unset fields as explicit null entries, and this builder has no
        // Expose-only filter, so every field appears in the output whether or not it carries
        // Expose.
        Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
        return GsonInstrumentation.toJson(gson, this);

    }
}
