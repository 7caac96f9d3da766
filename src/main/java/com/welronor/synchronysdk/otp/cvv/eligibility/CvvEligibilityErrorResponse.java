/*
 * The type passed to onCvvEligibilityFailure; both constructors defer to BaseSyfResponse, the
 * second also passing a Status.
 */
package com.welronor.synchronysdk.otp.cvv.eligibility;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

public class CvvEligibilityErrorResponse extends BaseSyfResponse {
    public CvvEligibilityErrorResponse( ) {
        super();
    }

    public CvvEligibilityErrorResponse( Status status ) {
        super( status );
    }
}
