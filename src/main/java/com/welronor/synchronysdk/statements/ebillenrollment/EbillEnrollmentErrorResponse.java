package com.welronor.synchronysdk.statements.ebillenrollment;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;

/** Information related to any error while submitting the users request to be paperless*/
public class EbillEnrollmentErrorResponse extends BaseSyfResponse {

    /** Exposes any errors related to the making a request for a users ebill enrollment status*/
    public EbillEnrollmentErrorResponse() {
        // Carries no fields of its own. Error details live in the base response.
        super();
    }
}
