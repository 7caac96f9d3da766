/*
 * Starts the EBILL_ENROLLMENT user flow and sends an enrollment request through the client. The
 * asynchronous result goes to EbillEnrollmentResponseCallback, which reports to the caller's
 * callback.
 */
package com.welronor.synchronysdk.statements.ebillenrollment

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.base.Service
import com.welronor.synchronysdk.interfaces.Logging
import com.welronor.synchronysdk.utils.Logger

class EbillEnrollmentService : Service() {
    private val userFlow: String = "EBILL_ENROLLMENT"

    @JvmOverloads
    fun ebillEnrollment(callback: EbillEnrollmentCallback, accountAlias: String, username: String, enroll: Boolean, syf: Syf, logger: Logging = Logger) {
        logger.beginUserFlow(userFlow)
        val ebillEnrollmentRequest = EbillEnrollmentRequest(accountAlias, username, enroll)
        // The same transId is given to the request and to the callback. enroll is also passed to
        // both, so the callback can report it on success.
        syf.apigeeClient.ebillEnrollment(
                transId,
                syf.sdkSettings.apigeeClientId,
                logger.getSessionId(),
                syf.deviceId,
                ebillEnrollmentRequest
        ).enqueue(EbillEnrollmentResponseCallback(enroll, callback, transId, userFlow))
    }
}
