package com.welronor.synchronysdk.otp.initiate;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

/**
 * The constructors are package-private, so only code in the initiate package can create one.
 */
public class InitiateOtpErrorResponse extends BaseSyfResponse {

    /**
     * Empty constructor
     */
    InitiateOtpErrorResponse( ) {

    }

    /**
     * Allow the InitiateOtp status to be populated.
     * @param status
     */
    InitiateOtpErrorResponse( Status status ) {
        super( status );
    }
}
