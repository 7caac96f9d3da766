/*
 * Supplies the error-response factory for ebill enrollment, fixed to EbillEnrollmentErrorResponse
 * through its class token.
 */
package com.welronor.synchronysdk.statements.ebillenrollment

import com.welronor.synchronysdk.utils.SyfErrorResponseFactory

object EbillEnrollmentErrorResponseFactory: SyfErrorResponseFactory<EbillEnrollmentErrorResponse>() {
    override val classToken: Class<EbillEnrollmentErrorResponse> = EbillEnrollmentErrorResponse::class.java
}
