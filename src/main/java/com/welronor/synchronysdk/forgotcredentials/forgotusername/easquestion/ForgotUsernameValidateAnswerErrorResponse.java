/*
 * Error reply for a forgot-username security answer check. Besides the shared status, it can hold
 * a security question read from "security_question" or passed to the three-argument constructor.
 * Its constructors are package-private.
 */
package com.welronor.synchronysdk.forgotcredentials.forgotusername.easquestion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.SecurityQuestion;
import com.welronor.synchronysdk.models.common.Status;

public class ForgotUsernameValidateAnswerErrorResponse extends BaseSyfResponse {

    @Expose
    @SerializedName("security_question")
    private SecurityQuestion securityQuestion;

    ForgotUsernameValidateAnswerErrorResponse() {}

    ForgotUsernameValidateAnswerErrorResponse(Status status) {
        super(status);
    }

    ForgotUsernameValidateAnswerErrorResponse(Status status, SecurityQuestion securityQuestion) {
        super(status);
        this.securityQuestion = securityQuestion;
    }

    public SecurityQuestion getSecurityQuestion() {
        return securityQuestion;
    }

    public void setSecurityQuestion(SecurityQuestion securityQuestion) {
        this.securityQuestion = securityQuestion;
    }
}
