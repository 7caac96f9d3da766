/*
 * Sends a CVV eligibility check for a username to the core client and reports the outcome through
 * a CvvEligibilityCallBack. checkCvvEligibility starts the "CVV_ELIGIBILITY" analytics user flow,
 * builds the request from a new header and Iovation data taken from syf, and enqueues the call
 * asynchronously. A network failure goes to cvvEligibilityOnFailureHelper, which sends a generated
 * error status to onCvvEligibilityFailure. A received response goes to
 * cvvEligibilitySuccessHelper, which reads its status code to choose the success or failure
 * callback. The header's transaction id is captured once and passed to both helpers, so
 * breadcrumbs and error logs carry the same id.
 */
package com.welronor.synchronysdk.otp.cvv.eligibility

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

class CvvEligibilityService {

    fun checkCvvEligibility(callBack: CvvEligibilityCallBack, username: String?, syf: Syf) {
        AnalyticLogger.setUsername(username)
        AnalyticLogger.beginUserflow("CVV_ELIGIBILITY")

        val request = CvvEligibilityRequest(
            CommonUtils.generateHeader(syf.deviceId),
            CommonUtils.generateIovation(syf.sdkSettings.context),
            username
        )
        // The session, tracking and transaction ids are read from the header generated above, so
        // the call arguments match the header sent inside the request.
        val sessionId = request.header.syfSessionId
        val requestTrackingId = request.header.syfRequestTrackingId
        val transId = request.header.transId

        val callback = object : Callback<CvvEligibilityResponse> {

            override fun onResponse(
                call: Call<CvvEligibilityResponse>,
                response: Response<CvvEligibilityResponse>
            ) {
                // A converter for the response type is fetched from syf.retrofit on every response
                // and passed to genericOnSuccessHelper along with the raw response.
                val converter = syf.retrofit.responseBodyConverter<CvvEligibilityResponse>(
                    CvvEligibilityResponse::class.java,
                    arrayOfNulls(0)
                )
                cvvEligibilitySuccessHelper(callBack, response, converter, transId)
            }

            override fun onFailure(call: Call<CvvEligibilityResponse>, t: Throwable) {
                cvvEligibilityOnFailureHelper(callBack, t, transId)
            }
        }

        syf.coreClient.checkCvvEligibility(
            sessionId,
            requestTrackingId,
            true,
            request
        ).enqueue(callback)
    }

    fun cvvEligibilityOnFailureHelper(callBack: CvvEligibilityCallBack, t: Throwable, transID: String?) {
        // The error response and its status are built before the try block, so the callback gets a
        // status made from the throwable's message and the transaction id.
        val response = CvvEligibilityErrorResponse()
        response.status = ServiceHelpers.errorStatusGenerator(t.message, transID)
        // Thrown and caught right away so the failure is recorded as a handled exception
        try {
            throw ServiceHelpers.generateNetworkFailureException(
                t,
                transID,
                "CVV_ELIGIBILITY"
            )
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("CVV_ELIGIBILITY")
            callBack.onCvvEligibilityFailure(response)
        }
    }

    fun cvvEligibilitySuccessHelper(
        callBack: CvvEligibilityCallBack,
        response: Response<CvvEligibilityResponse>,
        converter: Converter<ResponseBody, CvvEligibilityResponse>?,
        transID: String?
    ) {
        val method = response.raw().request().method()
        val url = response.raw().request().url().toString()
        val syfResponse: BaseSyfResponse = ServiceHelpers.genericOnSuccessHelper(
            response,
            converter,
            transID,
            CvvEligibilityResponse::class.java
        )

        val code = syfResponse.status.responseCode
        // The status code is a string parsed as an integer. For example, "0" takes the success
        // branch, while "1" is logged with the request method and URL and sent to
        // onCvvEligibilityFailure.
        val successCode = code.toInt()
        if (successCode == 0) {
            AnalyticLogger.leaveBreadcrumb("CVV_ELIGIBILITY: Success, TransID: ${transID}")
            // The success callback gets the body Retrofit parsed, while the failure branch wraps
            // the status from genericOnSuccessHelper in a new error response.
            callBack.onCvvEligibilitySuccess(response.body())
            AnalyticLogger.endUserflow("CVV_ELIGIBILITY")
        } else {
            ServiceHelpers.logSyfError(syfResponse, "CVV_ELIGIBILITY", method, url)
            callBack.onCvvEligibilityFailure(CvvEligibilityErrorResponse(syfResponse.status))
        }
    }
}
