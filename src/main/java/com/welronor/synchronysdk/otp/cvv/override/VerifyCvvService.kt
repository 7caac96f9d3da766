/*
 * Verifies a card's CVV for a username and account alias through the core client, and reports the
 * outcome through a VerifyCvvCallback. verifyCvv opens the "VERIFY_CVV" analytics user flow, puts
 * the alias, CVV and username into a request with a new header and Iovation data, and enqueues it
 * asynchronously. Network failures go through verifyCvvOnFailureHelper, and received responses go
 * through verifyCvvSuccessHelper, which chooses a callback from the response's status code. The
 * transaction id taken from the header is shared by both paths for breadcrumbs and error logging.
 */
package com.welronor.synchronysdk.otp.cvv.override

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

class VerifyCvvService {

    fun verifyCvv(callback: VerifyCvvCallback, username: String, accountAlias: String, cvv: String, syf: Syf) {
        AnalyticLogger.setUsername(username)
        AnalyticLogger.beginUserflow("VERIFY_CVV")

        val request = VerifyCvvRequest(
            CommonUtils.generateHeader(syf.deviceId),
            CommonUtils.generateIovation(syf.sdkSettings.context),
            accountAlias,
            cvv,
            username
        )

        // These ids come from the request's own header, so the values passed as call arguments
        // match those in the request body.
        val sessionId = request.header.syfSessionId
        val requestTrackingId = request.header.syfRequestTrackingId
        val transId = request.header.transId

        // The anonymous callback captures callback and transId, so whichever branch Retrofit
        // invokes reports to the same caller under the same transaction id.
        val c = object : Callback<VerifyCvvResponse> {

            override fun onResponse(call: Call<VerifyCvvResponse>, response: Response<VerifyCvvResponse>) {
                val converter = syf.retrofit.responseBodyConverter<VerifyCvvResponse>(
                    VerifyCvvResponse::class.java,
                    arrayOfNulls(0)
                )
                verifyCvvSuccessHelper(callback, response, converter, transId, syf)
            }

            override fun onFailure(call: Call<VerifyCvvResponse>, t: Throwable) {
                verifyCvvOnFailureHelper(callback, t, transId)
            }
        }

        syf.coreClient.verifyCvv(
            sessionId,
            requestTrackingId,
            true,
            request
        ).enqueue(c)
    }

    fun verifyCvvOnFailureHelper(callback: VerifyCvvCallback, t: Throwable, transID: String?) {
        // The status is set before the exception is thrown, so the response handed to
        // onVerifyCvvFailure holds the message generated from the throwable.
        val response = VerifyCvvErrorResponse()
        response.status = ServiceHelpers.errorStatusGenerator(t.message, transID)
        // Thrown and caught right away so the failure is recorded as a handled exception
        try {
            throw ServiceHelpers.generateNetworkFailureException(
                t,
                transID,
                "VERIFY_CVV"
            )
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("VERIFY_CVV")
            callback.onVerifyCvvFailure(response)
        }
    }

    fun verifyCvvSuccessHelper(
        callback: VerifyCvvCallback,
        response: Response<VerifyCvvResponse>,
        converter: Converter<ResponseBody, VerifyCvvResponse>?,
        transID: String?,
        syf: Syf
    ) {
        val method = response.raw().request().method()
        val url = response.raw().request().url().toString()
        // genericOnSuccessHelper receives both the response and the converter, and its result
        // supplies the status that decides the branch below.
        val syfResponse: BaseSyfResponse = ServiceHelpers.genericOnSuccessHelper(
            response,
            converter,
            transID,
            VerifyCvvResponse::class.java
        )

        val code = syfResponse.status.responseCode
        // Only a code that parses to 0 counts as success. A value such as "2" is logged with the
        // HTTP method and URL, then returned as a VerifyCvvErrorResponse.
        val successCode = code.toInt()
        if (successCode == 0) {
            AnalyticLogger.leaveBreadcrumb("VERIFY_CVV: Success, TransID: ${transID}")
            callback.onVerifyCvvSuccess(response.body())
            AnalyticLogger.endUserflow("VERIFY_CVV")
        } else {
            ServiceHelpers.logSyfError(syfResponse, "VERIFY_CVV", method, url)
            callback.onVerifyCvvFailure(VerifyCvvErrorResponse(syfResponse.status))
        }
    }
}
