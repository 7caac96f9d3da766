/*
 * Request body for validating a security answer in the forgot-username flow. Gson maps each field
 * to the snake_case key on its annotation. The getters and setters read and write fields directly
 * with no checks, so any field left unset stays null.
 */
package com.welronor.synchronysdk.forgotcredentials.forgotusername.easquestion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.Header;
import com.welronor.synchronysdk.models.common.SecurityAnswer;

public class ValidateSecurityQuestionRequest {

    @Expose
    @SerializedName("header")
    private Header header;
    @Expose
    @SerializedName("username")
    private String username;
    /**
     * The transaction and session ids are opaque strings set by the caller; nothing here checks or
     * formats them.
     */
    @Expose
    @SerializedName("eas_trans_id")
    private String easTransId;
    @Expose
    @SerializedName("session_id")
    private String sessionId;
    /**
     * Stored exactly as given; no masking or format check happens here.
     */
    @Expose
    @SerializedName("account_number")
    private String accountNumber;

    /**
     * A nested object, written as its own JSON object under "security_answer".
     */
    @Expose
    @SerializedName("security_answer")
    private SecurityAnswer securityAnswer;

    /**
     * Lets Gson and callers create an empty request and then fill it through the setters.
     */
    public ValidateSecurityQuestionRequest() {

    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEasTransId() {
        return easTransId;
    }

    public void setEasTransId(String easTransId) {
        this.easTransId = easTransId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public SecurityAnswer getSecurityAnswer() {
        return securityAnswer;
    }

    public void setSecurityAnswer(SecurityAnswer securityAnswer) {
        this.securityAnswer = securityAnswer;
    }
}
