/*
 * Receives the result of the forgot-username detail check: a shared verify-details reply on
 * success, or this package's error reply on failure.
 */
package com.welronor.synchronysdk.forgotcredentials.forgotusername.verifydetails;

import com.welronor.synchronysdk.forgotcredentials.ForgotCredentialsVerifyDetailsResponse;

public interface ForgotUsernameVerifyDetailsCallback {
    void onForgotUsernameVerifyDetailsSuccess(ForgotCredentialsVerifyDetailsResponse response);
    void onForgotUsernameVerifyDetailsFailure(ForgotUsernameVerifyDetailsErrorResponse errorResponse);
}
