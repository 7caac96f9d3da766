/*
 * Receives the result of checking a forgot-username security answer: the shared success reply, or
 * an error reply that may carry a security question.
 */
package com.welronor.synchronysdk.forgotcredentials.forgotusername.easquestion;

import com.welronor.synchronysdk.forgotcredentials.ForgotCredentialsValidateAnswerResponse;

public interface ForgotUsernameValidateAnswerCallback {
    void onValidateAnswerSuccess(ForgotCredentialsValidateAnswerResponse response);
    void onValidateAnswerFailure(ForgotUsernameValidateAnswerErrorResponse errorResponse);
}
