/*
 * Error reply for the forgot-username detail check. It adds no fields to the shared response, and
 * only code in this package can construct it.
 */
package com.welronor.synchronysdk.forgotcredentials.forgotusername.verifydetails;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

public class ForgotUsernameVerifyDetailsErrorResponse extends BaseSyfResponse {

    ForgotUsernameVerifyDetailsErrorResponse() {}

    ForgotUsernameVerifyDetailsErrorResponse(Status status) {
        super(status);
    }
}
