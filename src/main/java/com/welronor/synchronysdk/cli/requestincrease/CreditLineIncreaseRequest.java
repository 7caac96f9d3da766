/*
 * Request body for a credit line increase, serialized by Gson under snake_case keys. The
 * constructor trims both amounts with FormattingUtils.getTrimmedAmount. When isMonthly is true, it
 * also multiplies the trimmed income by 12, so the annual_net_income key carries a yearly figure.
 */
package com.welronor.synchronysdk.cli.requestincrease;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.Header;
import com.welronor.synchronysdk.utils.FormattingUtils;

public class CreditLineIncreaseRequest {

    @SerializedName("header")
    @Expose
    private Header header;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("account_alias")
    @Expose
    private String accountAlias;
    @SerializedName("requested_credit_line")
    @Expose
    private String requestedCreditIncrease;
    @SerializedName("annual_net_income")
    @Expose
    private String annualNetIncome;

    /**
     * Fields are set once here; the setters replace values afterwards without any trimming or
     * scaling.
     */
    public CreditLineIncreaseRequest(Header header, String username, String accountAlias, String requestedAmount, String annualNetIncome, boolean isMonthly) {
        this.header = header;
        this.username = username;
        this.accountAlias = accountAlias;
        requestedCreditIncrease = FormattingUtils.getTrimmedAmount(requestedAmount);
        String trimmedAnnualNetIncome = FormattingUtils.getTrimmedAmount(annualNetIncome);

        // Only the income is scaled; the requested amount is sent trimmed whatever isMonthly is.
        if (isMonthly) {
            trimmedAnnualNetIncome = formatAmount(trimmedAnnualNetIncome);
        }

        this.annualNetIncome = trimmedAnnualNetIncome;
    }

    /**
     * Parses the text as a double, multiplies by 12 and returns Java's double text, so "2500"
     * becomes "30000.0" and "1000.50" becomes "12006.0". Text that is not a number makes
     * parseDouble throw NumberFormatException out of the constructor.
     */
    private String formatAmount(String trimmedAmount) {
        double trimmedAmountAsDouble = Double.parseDouble(trimmedAmount);
        double newAmount = trimmedAmountAsDouble * 12;

        return String.valueOf(newAmount);
    }

    public String getAccountAlias() {
        return accountAlias;
    }

    public String getAnnualNetIncome() {
        return annualNetIncome;
    }

    public Header getHeader() {
        return header;
    }

    public String getRequestedCreditIncrease() {
        return requestedCreditIncrease;
    }

    public String getUsername() {
        return username;
    }

    public void setAccountAlias(String accountAlias) {
        this.accountAlias = accountAlias;
    }

    public void setAnnualNetIncome(String annualNetIncome) {
        this.annualNetIncome = annualNetIncome;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public void setRequestedCreditIncrease(String requestedCreditIncrease) {
        this.requestedCreditIncrease = requestedCreditIncrease;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
