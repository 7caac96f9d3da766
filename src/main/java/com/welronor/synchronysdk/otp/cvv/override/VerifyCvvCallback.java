package com.welronor.synchronysdk.otp.cvv.override;

/**
 * Failures arrive as VerifyCvvErrorResponse, a separate type from the success VerifyCvvResponse.
 */
public interface VerifyCvvCallback {

    /**
     * Callback on success of the "VerifyCvv" call.
     *
     * @param response     VerifyCvvResponse object.
     */
    void onVerifyCvvSuccess( VerifyCvvResponse response );

    /**
     * Callback on failure of the "VerifyCvv" call.
     *
     * @param errorResponse     VerifyCvvErrorResponse object.
     */
    void onVerifyCvvFailure( VerifyCvvErrorResponse errorResponse );
}
