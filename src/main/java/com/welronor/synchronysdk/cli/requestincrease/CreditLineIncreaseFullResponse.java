/*
 * Holds the complete credit line increase decision that Gson deserializes from snake_case JSON
 * keys. toCliResponse narrows it to the smaller CreditLineIncreaseResponse by copying seven of the
 * twenty-four fields plus the base status. The class also implements Parcelable so an instance can
 * cross Android component boundaries. writeToParcel writes every field with writeValue in one
 * fixed sequence, the Parcel constructor reads them back in that same sequence, and CREATOR is the
 * entry point Android uses to rebuild instances. All fields are Strings, so amounts and flags stay
 * unparsed text throughout.
 */
package com.welronor.synchronysdk.cli.requestincrease;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.BaseSyfResponse;

public class CreditLineIncreaseFullResponse extends BaseSyfResponse implements Parcelable {

    /**
     * Android looks up this static field by the name CREATOR when unparcelling. createFromParcel
     * delegates to the Parcel constructor, so any change to the read order there must be matched
     * in writeToParcel.
     */
    public static final Parcelable.Creator<CreditLineIncreaseFullResponse> CREATOR = new Creator<CreditLineIncreaseFullResponse>() {
        @Override
        public CreditLineIncreaseFullResponse createFromParcel(Parcel in) {
            return new CreditLineIncreaseFullResponse(in);
        }

        // Returns an array of the requested length with every slot null, which Android fills when
        // unparcelling arrays of this type.
        @Override
        public CreditLineIncreaseFullResponse[] newArray(int size) {
            return new CreditLineIncreaseFullResponse[size];
        }
    };

    /**
     * Each field is filled by Gson from the key in its SerializedName, and a key absent from the
     * JSON leaves the field null. This one becomes decisionFlag in toCliResponse.
     */
    @SerializedName("final_decision")
    @Expose
    private String finalDecision;
    /**
     * The account number, like letterCode, the reason codes and the other fields not named in
     * toCliResponse, is reachable only through this class and is dropped from the narrowed
     * response.
     */
    @SerializedName("account_number")
    @Expose
    private String accountNumber;
    @SerializedName("letter_code")
    @Expose
    private String letterCode;
    /**
     * Becomes creditIncreaseAmount in toCliResponse.
     */
    @SerializedName("proposed_credit_line")
    @Expose
    private String proposedCreditLine;
    @SerializedName("cash_line_proposed")
    @Expose
    private String cashLineProposed;
    @SerializedName("reason_code1")
    @Expose
    private String reasonCode1;
    @SerializedName("reason_code2")
    @Expose
    private String reasonCode2;
    @SerializedName("adverseaction_reason_codes")
    @Expose
    private String adverseactionReasonCodes;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("comments")
    @Expose
    private String comments;
    @SerializedName("maximum_approval_amount")
    @Expose
    private String maximumApprovalAmount;
    @SerializedName("return_code_description")
    @Expose
    private String returnCodeDescription;
    @SerializedName("return_code_flag")
    @Expose
    private String returnCodeFlag;
    /**
     * Becomes sameDayFlag in toCliResponse.
     */
    @SerializedName("same_day_duplicate_flag")
    @Expose
    private String sameDayDuplicateFlag;
    /**
     * Copied under the same name by toCliResponse.
     */
    @SerializedName("transaction_reference_number")
    @Expose
    private String transactionReferenceNumber;
    @SerializedName("decision_center_call_status")
    @Expose
    private String decisionCenterCallStatus;
    @SerializedName("cli_service_status")
    @Expose
    private String cliServiceStatus;
    @SerializedName("ram_call_status")
    @Expose
    private String ramCallStatus;
    @SerializedName("decision_center_flag")
    @Expose
    private String decisionCenterFlag;
    /**
     * Copied under the same name by toCliResponse.
     */
    @SerializedName("annual_net_income")
    @Expose
    private String annualNetIncome;
    /**
     * Becomes requestedIncreaseAmount in toCliResponse.
     */
    @SerializedName("requested_credit_line")
    @Expose
    private String requestedCreditLine;
    /**
     * Copied under the same name by toCliResponse.
     */
    @SerializedName("billing_cycle")
    @Expose
    private String billingCycle;
    @SerializedName("credit_bureau_id")
    @Expose
    private String creditBureauId;
    @SerializedName("credit_bureau_code")
    @Expose
    private String creditBureauCode;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Parcel values carry no
     * names, so swapping two lines here would silently put, for example, the account number into
     * finalDecision. Each readValue returns the written value or null, and the String cast holds
     * because only Strings or nulls are written. A new field must be added at the same position
     * here and in writeToParcel. Base-class state is not read, matching writeToParcel, which
     * writes none.
     */
    protected CreditLineIncreaseFullResponse(Parcel in) {
        finalDecision = (String) in.readValue(String.class.getClassLoader());
        accountNumber = (String) in.readValue(String.class.getClassLoader());
        letterCode = (String) in.readValue(String.class.getClassLoader());
        proposedCreditLine = (String) in.readValue(String.class.getClassLoader());
        cashLineProposed = (String) in.readValue(String.class.getClassLoader());
        reasonCode1 = (String) in.readValue(String.class.getClassLoader());
        reasonCode2 = (String) in.readValue(String.class.getClassLoader());
        adverseactionReasonCodes = (String) in.readValue(String.class.getClassLoader());
        amount = (String) in.readValue(String.class.getClassLoader());
        comments = (String) in.readValue(String.class.getClassLoader());
        maximumApprovalAmount = (String) in.readValue(String.class.getClassLoader());
        returnCodeDescription = (String) in.readValue(String.class.getClassLoader());
        returnCodeFlag = (String) in.readValue(String.class.getClassLoader());
        sameDayDuplicateFlag = (String) in.readValue(String.class.getClassLoader());
        transactionReferenceNumber = (String) in.readValue(String.class.getClassLoader());
        decisionCenterCallStatus = (String) in.readValue(String.class.getClassLoader());
        cliServiceStatus = (String) in.readValue(String.class.getClassLoader());
        ramCallStatus = (String) in.readValue(String.class.getClassLoader());
        decisionCenterFlag = (String) in.readValue(String.class.getClassLoader());
        annualNetIncome = (String) in.readValue(String.class.getClassLoader());
        requestedCreditLine = (String) in.readValue(String.class.getClassLoader());
        billingCycle = (String) in.readValue(String.class.getClassLoader());
        creditBureauId = (String) in.readValue(String.class.getClassLoader());
        creditBureauCode = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * No-argument constructor that lets Gson or a caller create an instance with every field null
     * before filling it.
     */
    public CreditLineIncreaseFullResponse() {
    }

    /**
     * Returns 0 because the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Getters return the stored Strings unchanged, or null where the JSON lacked the key.
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAdverseactionReasonCodes() {
        return adverseactionReasonCodes;
    }

    public String getAmount() {
        return amount;
    }

    public String getAnnualNetIncome() {
        return annualNetIncome;
    }

    public String getBillingCycle() {
        return billingCycle;
    }

    public String getCashLineProposed() {
        return cashLineProposed;
    }

    public String getCliServiceStatus() {
        return cliServiceStatus;
    }

    public String getComments() {
        return comments;
    }

    public String getCreditBureauCode() {
        return creditBureauCode;
    }

    public String getCreditBureauId() {
        return creditBureauId;
    }

    public String getDecisionCenterCallStatus() {
        return decisionCenterCallStatus;
    }

    public String getDecisionCenterFlag() {
        return decisionCenterFlag;
    }

    public String getFinalDecision() {
        return finalDecision;
    }

    public String getLetterCode() {
        return letterCode;
    }

    public String getMaximumApprovalAmount() {
        return maximumApprovalAmount;
    }

    public String getProposedCreditLine() {
        return proposedCreditLine;
    }

    public String getRamCallStatus() {
        return ramCallStatus;
    }

    public String getReasonCode1() {
        return reasonCode1;
    }

    public String getReasonCode2() {
        return reasonCode2;
    }

    public String getRequestedCreditLine() {
        return requestedCreditLine;
    }

    public String getReturnCodeDescription() {
        return returnCodeDescription;
    }

    public String getReturnCodeFlag() {
        return returnCodeFlag;
    }

    public String getSameDayDuplicateFlag() {
        return sameDayDuplicateFlag;
    }

    public String getTransactionReferenceNumber() {
        return transactionReferenceNumber;
    }

    /**
     * Setters are public, unlike the package-private setters of CreditLineIncreaseResponse, so
     * callers can adjust values before calling toCliResponse.
     */
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAdverseactionReasonCodes(String adverseactionReasonCodes) {
        this.adverseactionReasonCodes = adverseactionReasonCodes;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAnnualNetIncome(String annualNetIncome) {
        this.annualNetIncome = annualNetIncome;
    }

    public void setBillingCycle(String billingCycle) {
        this.billingCycle = billingCycle;
    }

    public void setCashLineProposed(String cashLineProposed) {
        this.cashLineProposed = cashLineProposed;
    }

    public void setCliServiceStatus(String cliServiceStatus) {
        this.cliServiceStatus = cliServiceStatus;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCreditBureauCode(String creditBureauCode) {
        this.creditBureauCode = creditBureauCode;
    }

    public void setCreditBureauId(String creditBureauId) {
        this.creditBureauId = creditBureauId;
    }

    public void setDecisionCenterCallStatus(String decisionCenterCallStatus) {
        this.decisionCenterCallStatus = decisionCenterCallStatus;
    }

    public void setDecisionCenterFlag(String decisionCenterFlag) {
        this.decisionCenterFlag = decisionCenterFlag;
    }

    public void setFinalDecision(String finalDecision) {
        this.finalDecision = finalDecision;
    }

    public void setLetterCode(String letterCode) {
        this.letterCode = letterCode;
    }

    public void setMaximumApprovalAmount(String maximumApprovalAmount) {
        this.maximumApprovalAmount = maximumApprovalAmount;
    }

    public void setProposedCreditLine(String proposedCreditLine) {
        this.proposedCreditLine = proposedCreditLine;
    }

    public void setRamCallStatus(String ramCallStatus) {
        this.ramCallStatus = ramCallStatus;
    }

    public void setReasonCode1(String reasonCode1) {
        this.reasonCode1 = reasonCode1;
    }

    public void setReasonCode2(String reasonCode2) {
        this.reasonCode2 = reasonCode2;
    }

    public void setRequestedCreditLine(String requestedCreditLine) {
        this.requestedCreditLine = requestedCreditLine;
    }

    public void setReturnCodeDescription(String returnCodeDescription) {
        this.returnCodeDescription = returnCodeDescription;
    }

    public void setReturnCodeFlag(String returnCodeFlag) {
        this.returnCodeFlag = returnCodeFlag;
    }

    public void setSameDayDuplicateFlag(String sameDayDuplicateFlag) {
        this.sameDayDuplicateFlag = sameDayDuplicateFlag;
    }

    public void setTransactionReferenceNumber(String transactionReferenceNumber) {
        this.transactionReferenceNumber = transactionReferenceNumber;
    }

    /**
     * Builds a new narrowed response that carries the base status, then copies seven fields under
     * new names: proposedCreditLine becomes creditIncreaseAmount, requestedCreditLine becomes
     * requestedIncreaseAmount, finalDecision becomes decisionFlag, and sameDayDuplicateFlag
     * becomes sameDayFlag. The values are passed as the same String references without
     * reformatting, so a null here stays null there. Each call returns a separate object.
     */
    public CreditLineIncreaseResponse toCliResponse() {
        CreditLineIncreaseResponse response = new CreditLineIncreaseResponse(getStatus());

        response.setCreditIncreaseAmount(proposedCreditLine);
        response.setRequestedIncreaseAmount(requestedCreditLine);
        response.setTransactionReferenceNumber(transactionReferenceNumber);
        response.setDecisionFlag(finalDecision);
        response.setBillingCycle(billingCycle);
        response.setSameDayFlag(sameDayDuplicateFlag);
        response.setAnnualNetIncome(annualNetIncome);

        return response;
    }

    /**
     * Writes all twenty-four fields in declaration order, the same order the Parcel constructor
     * reads. writeValue stores a type tag with each value, so null fields survive the round trip.
     * The flags argument is not used, and status or any other base-class state is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(finalDecision);
        dest.writeValue(accountNumber);
        dest.writeValue(letterCode);
        dest.writeValue(proposedCreditLine);
        dest.writeValue(cashLineProposed);
        dest.writeValue(reasonCode1);
        dest.writeValue(reasonCode2);
        dest.writeValue(adverseactionReasonCodes);
        dest.writeValue(amount);
        dest.writeValue(comments);
        dest.writeValue(maximumApprovalAmount);
        dest.writeValue(returnCodeDescription);
        dest.writeValue(returnCodeFlag);
        dest.writeValue(sameDayDuplicateFlag);
        dest.writeValue(transactionReferenceNumber);
        dest.writeValue(decisionCenterCallStatus);
        dest.writeValue(cliServiceStatus);
        dest.writeValue(ramCallStatus);
        dest.writeValue(decisionCenterFlag);
        dest.writeValue(annualNetIncome);
        dest.writeValue(requestedCreditLine);
        dest.writeValue(billingCycle);
        dest.writeValue(creditBureauId);
        dest.writeValue(creditBureauCode);
    }
}
