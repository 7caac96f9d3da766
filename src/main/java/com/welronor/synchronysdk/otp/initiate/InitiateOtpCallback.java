package com.welronor.synchronysdk.otp.initiate;

/**
 * The success method is onInitiateOtpResponse and its type is InitiateOtpReponse; implementations
 * must use those exact names.
 */
public interface InitiateOtpCallback {

    /**
     * Callback on success of the "InitiateOtp" call.
     *
     * @param response     InitiateOtpReponse object.
     */
    void onInitiateOtpResponse( InitiateOtpReponse response );

    /**
     * Callback on failure of the "InitiateOtp" call.
     *
     * @param errorResponse     InitiateOtpErrorResponse object.
     */
    void onInitiateOtpFailure( InitiateOtpErrorResponse errorResponse );
}
