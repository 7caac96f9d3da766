/*
 * Caller-facing credit line increase result, built by
 * CreditLineIncreaseFullResponse.toCliResponse. The constructor and setters are package-private,
 * so code outside this package can read the seven values but cannot create instances or change
 * them. The status passed to the constructor is stored by the base response.
 */
package com.welronor.synchronysdk.cli.requestincrease;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

public class CreditLineIncreaseResponse extends BaseSyfResponse {

    /**
     * Copied from the full response's requestedCreditLine.
     */
    private String requestedIncreaseAmount;
    /**
     * Copied from proposedCreditLine rather than from the requested amount.
     */
    private String creditIncreaseAmount;
    private String billingCycle;
    /**
     * Copied from finalDecision.
     */
    private String decisionFlag;
    /**
     * Copied from sameDayDuplicateFlag.
     */
    private String sameDayFlag;
    private String transactionReferenceNumber;
    /**
     * Holds the income text exactly as the full response held it, with no rescaling on this side.
     */
    private String annualNetIncome;

    /**
     * Package-private, so only toCliResponse and other code in this package can build the result.
     */
    CreditLineIncreaseResponse(Status status) {
        super(status);
    }

    public String getAnnualNetIncome() {
        return annualNetIncome;
    }

    public String getBillingCycle() {
        return billingCycle;
    }

    public String getCreditIncreaseAmount() {
        return creditIncreaseAmount;
    }

    public String getDecisionFlag() {
        return decisionFlag;
    }

    public String getRequestedIncreaseAmount() {
        return requestedIncreaseAmount;
    }

    public String getSameDayFlag() {
        return sameDayFlag;
    }

    public String getTransactionReferenceNumber() {
        return transactionReferenceNumber;
    }

    /**
     * Setters take values unchanged, null included, and only this package can call them.
     */
    void setAnnualNetIncome(String annualNetIncome) {
        this.annualNetIncome = annualNetIncome;
    }

    void setBillingCycle(String billingCycle) {
        this.billingCycle = billingCycle;
    }

    void setCreditIncreaseAmount(String creditIncreaseAmount) {
        this.creditIncreaseAmount = creditIncreaseAmount;
    }

    void setDecisionFlag(String decisionFlag) {
        this.decisionFlag = decisionFlag;
    }

    void setRequestedIncreaseAmount(String requestedIncreaseAmount) {
        this.requestedIncreaseAmount = requestedIncreaseAmount;
    }

    void setSameDayFlag(String sameDayFlag) {
        this.sameDayFlag = sameDayFlag;
    }

    void setTransactionReferenceNumber(String transactionReferenceNumber) {
        this.transactionReferenceNumber = transactionReferenceNumber;
    }

}
