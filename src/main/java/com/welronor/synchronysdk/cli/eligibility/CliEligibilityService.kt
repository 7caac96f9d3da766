/*
 * Runs the credit line eligibility check as one asynchronous call. It also opens an analytics user
 * flow for the check. cliEligible builds a header from the device id and sends the request through
 * syf.coreClient. It then hands the Retrofit result to one of the two helpers, along with the
 * transId taken from that header. The success helper parses the reply and treats a status response
 * code of zero as eligible; any other code goes back to the caller as an error. The failure helper
 * turns a transport error into an error status. Both helpers report through the same
 * CliEligibilityCallBack.
 */
package com.welronor.synchronysdk.cli.eligibility

import logging.Logger
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

/**
 * @exclude
 */
class CliEligibilityService {

    fun cliEligible(cliEligibilityCallBack: CliEligibilityCallBack, username: String, accountAlias: String, syf: Syf) {
        AnalyticLogger.beginUserflow("CREDIT_LINE_INCREASE_ELIGIBLE")
        val header = CommonUtils.generateHeader(syf.deviceId)
        val requestBody = CliEligibilityRequest(header, username, accountAlias)
        val syfSessionID = requestBody.header?.syfSessionId
        val syfRequestTrackingID = requestBody.header?.syfRequestTrackingId
        val transID = requestBody.header?.transId
        // coreClient is nullable here. When it is null, call is null, nothing is enqueued and no
        // method on the callback is ever invoked.
        val call = syf.coreClient?.getCliEligibility(syfSessionID, syfRequestTrackingID, true, requestBody)
        call?.enqueue(object : Callback<CliEligibilityResponse> {
            override fun onResponse(call: Call<CliEligibilityResponse>, response: Response<CliEligibilityResponse>) {
                // A converter for CliEligibilityResponse is taken from syf.retrofit on each
                // response and passed to the helper with the transId, so that the shared parsing
                // code can read the body.
                cliEligibleSuccessHelper(cliEligibilityCallBack, response,syf.retrofit.responseBodyConverter(CliEligibilityResponse::class.java, arrayOfNulls<Annotation>(0)), transID)
            }

            override fun onFailure(call: Call<CliEligibilityResponse>, t: Throwable) {
                cliEligibleFailureHelper(cliEligibilityCallBack, t, transID)
            }
        })
    }

    fun cliEligibleFailureHelper(callBack: CliEligibilityCallBack, t: Throwable, transID: String?) {
        val testError = CliEligibilityErrorResponse()
        // Builds the error status from the throwable's message and the transId, so the caller can
        // match the failure to its request.
        testError.status = ServiceHelpers.errorStatusGenerator(t.message, transID)

        // The failure is wrapped and thrown only so it is reported as a handled exception
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, transID, "CREDIT_LINE_INCREASE_ELIGIBLE")
        } catch (nfe: Exception) {
            AnalyticLogger.logHandledException(nfe)
            Logger.logThrowable(nfe)
        }

        AnalyticLogger.failUserflow("CREDIT_LINE_INCREASE_ELIGIBLE")
        // The user flow is marked failed before the caller hears of the failure.
        callBack.onCliEligibilityFailure(testError)
    }

    fun cliEligibleSuccessHelper(callback: CliEligibilityCallBack, response: Response<CliEligibilityResponse>, converter: Converter<ResponseBody, CliEligibilityResponse>, transID: String?) {
        val requestMethod = response.raw().request().method()
        val urlString = response.raw().request().url().toString()

        val testResponse = ServiceHelpers.genericOnSuccessHelper(response, converter, transID, CliEligibilityResponse::class.java)

        val status = testResponse.status

        val reponseCode = status.responseCode

        // The code is parsed as an integer. "0" takes the success path, while "12" or "-1" takes
        // the error path. A non-numeric code throws NumberFormatException inside the Retrofit
        // callback.
        if (Integer.parseInt(reponseCode) == 0) {
            AnalyticLogger.leaveBreadcrumb("CREDIT_LINE_INCREASE_ELIGIBLE: Success, TransID: " + transID)
            callback.onCliEligibilitySuccess(testResponse)
            // endUserflow runs only after the success callback has returned.
            AnalyticLogger.endUserflow("CREDIT_LINE_INCREASE_ELIGIBLE")
        } else {
            ServiceHelpers.logSyfError(testResponse, "CREDIT_LINE_INCREASE_ELIGIBLE", requestMethod, urlString)
            // The error path wraps the server's own status, not a generated one, so the caller
            // sees the server's response code.
            val toReturn = CliEligibilityErrorResponse(testResponse.status)
            callback.onCliEligibilityFailure(toReturn)
        }
    }
}
