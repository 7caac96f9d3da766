/*
 * Error result for an eBill eligibility check; it adds nothing to BaseSyfResponse and either takes
 * a Status or uses the no-argument base constructor.
 */
package com.welronor.synchronysdk.statements.ebillenrollmenteligibility;

import com.welronor.synchronysdk.models.common.BaseSyfResponse;
import com.welronor.synchronysdk.models.common.Status;

public class EbillEnrollmentEligibilityErrorResponse extends BaseSyfResponse {

    public EbillEnrollmentEligibilityErrorResponse(Status status) {
        super(status);
    }

    public EbillEnrollmentEligibilityErrorResponse() {
    }
}
