/*
 * Supplies the error-response factory that the eligibility callback uses by default. Its class
 * token fixes the error type to EbillEnrollmentEligibilityErrorResponse.
 */
package com.welronor.synchronysdk.statements.ebillenrollmenteligibility

import com.welronor.synchronysdk.utils.SyfErrorResponseFactory

object EbillEnrollmentEligibilityResponseFactory : SyfErrorResponseFactory<EbillEnrollmentEligibilityErrorResponse>() {
    override val classToken: Class<EbillEnrollmentEligibilityErrorResponse> = EbillEnrollmentEligibilityErrorResponse::class.java
}
