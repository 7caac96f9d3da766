package com.welronor.synchronysdk.otp.validate;

/**
 * Generic otp response callback interface.
 * <pre>
 *     Attributes
 *
 *     void onValidateOtpFailure(ValidateOtpErrorResponse errorResponse)
 *     General Failure (for example, server side - 500, or internet not available)
 *
 *     void  onValidateOtpResponse(ValidateOtpResponse response)
 *     Success response
 * </pre>
 */
public interface ValidateOtpCallback {
    /**
     * Receives the error response whose Status carries the code and message of the failed call.
     */
    void onValidateOtpFailure(ValidateOtpErrorResponse errorResponse);

    /**
     * Receives the parsed success response for the submitted otp.
     */
    void onValidateOtpResponse(ValidateOtpResponse response);
}
