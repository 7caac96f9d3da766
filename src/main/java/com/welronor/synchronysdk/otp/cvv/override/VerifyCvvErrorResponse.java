package com.welronor.synchronysdk.otp.cvv.override;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

/**
 * The constructors are package-private, so only code in the override package can create one.
 */
public class VerifyCvvErrorResponse extends BaseSyfResponse {

    /**
     * Empty constructor
     */
    VerifyCvvErrorResponse( ) {

    }

    /**
     * Allow the VerifyCvv status to be populated.
     * @param status
     */
    VerifyCvvErrorResponse( Status status ) {
        super( status );
    }
}
