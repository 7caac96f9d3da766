/*
 * Starts the EBILL_ENROLLMENT_ELIGIBILITY user flow and queries eligibility for an account alias
 * and username through the client. The asynchronous result goes to
 * EbillEnrollmentEligibilityResponseCallback.
 */
package com.welronor.synchronysdk.statements.ebillenrollmenteligibility

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.base.Service
import com.welronor.synchronysdk.interfaces.Logging
import com.welronor.synchronysdk.utils.Logger

private const val USER_FLOW = "EBILL_ENROLLMENT_ELIGIBILITY"

class EbillEnrollmentEligibilityService : Service() {
    @JvmOverloads
    fun getEBillEnrollmentEligibility(callback: EbillEnrollmentEligibilityCallback, accountAlias: String, username: String, syf: Syf, logger: Logging = Logger) {
        logger.beginUserFlow(USER_FLOW)
        // The session id comes from AnalyticLogger rather than the injected logger. transId is
        // shared with the callback, so its logs match the request.
        syf.apigeeClient.getEbillEnrollmentEligibility(
                transId,
                syf.sdkSettings.apigeeClientId,
                AnalyticLogger.getSessionId(),
                syf.deviceId,
                accountAlias,
                username
        ).enqueue(EbillEnrollmentEligibilityResponseCallback(callback, transId, USER_FLOW))
    }
}
