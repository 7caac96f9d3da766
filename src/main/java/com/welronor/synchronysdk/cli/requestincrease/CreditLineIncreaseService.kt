/*
 * Sends a credit line increase request and routes the result to a CreditLineIncreaseCallback,
 * following the same flow as the eligibility service. The parsed reply is a full response, which
 * is converted with toCliResponse before it reaches the caller. The status is still read from the
 * full form. Unlike the eligibility service, it reads header and coreClient without null checks.
 * Each helper also returns the object it produced. A helper can therefore be called directly with
 * a Response or Throwable and the result inspected, in addition to the callback being invoked.
 */
package com.welronor.synchronysdk.cli.requestincrease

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
class CreditLineIncreaseService {

    /**
     * requestedIncrease, annualNetIncome and multiplyNeeded are passed into the request body
     * unchanged. No parsing or validation happens here.
     */
    fun creditLineIncrease(callback: CreditLineIncreaseCallback, username: String, accountAlias: String, requestedIncrease: String, annualNetIncome: String, multiplyNeeded: Boolean, syf: Syf) {
        AnalyticLogger.beginUserflow("CREDIT_LINE_INCREASE")
        val header = CommonUtils.generateHeader(syf.deviceId)
        val requestBody = CreditLineIncreaseRequest(header, username, accountAlias, requestedIncrease, annualNetIncome, multiplyNeeded)
        val syfSessionID = requestBody.header.syfSessionId
        val syfRequestTrackingID = requestBody.header.syfRequestTrackingId
        val transID = requestBody.header.transId
        val call = syf.coreClient.creditLineIncrease(syfSessionID, syfRequestTrackingID, true, requestBody)
        call.enqueue(object : Callback<CreditLineIncreaseFullResponse> {
            override fun onResponse(call: Call<CreditLineIncreaseFullResponse>, response: Response<CreditLineIncreaseFullResponse>) {
                creditLineIncreaseSuccessHelper(callback, response,syf.retrofit.responseBodyConverter(CreditLineIncreaseFullResponse::class.java, arrayOfNulls<Annotation>(0)), transID)
            }

            override fun onFailure(call: Call<CreditLineIncreaseFullResponse>, t: Throwable) {
                creditLineIncreaseOnFailureHelper(callback, t, transID)
            }
        })
    }

    /**
     * The returned object is the same instance given to onCliFailure.
     */
    fun creditLineIncreaseOnFailureHelper(callback: CreditLineIncreaseCallback, t: Throwable, transID: String?): CreditLineIncreaseErrorResponse {
        val errorResponse = CreditLineIncreaseErrorResponse()
        errorResponse.status = ServiceHelpers.errorStatusGenerator(t.message, transID)

        // The failure is wrapped and thrown only so it is reported as a handled exception
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, transID, "CREDIT_LINE_INCREASE")
        } catch (nfe: Exception) {
            AnalyticLogger.logHandledException(nfe)
            Logger.logThrowable(nfe)
        }

        AnalyticLogger.failUserflow("CREDIT_LINE_INCREASE")

        callback.onCliFailure(errorResponse)

        return errorResponse
    }

    fun creditLineIncreaseSuccessHelper(callback: CreditLineIncreaseCallback, response: Response<CreditLineIncreaseFullResponse>, converter: Converter<ResponseBody, CreditLineIncreaseFullResponse>, transID: String?): CreditLineIncreaseResponse {
        val requestMethod = response.raw().request().method()
        val urlString = response.raw().request().url().toString()

        val testResponseFull = ServiceHelpers.genericOnSuccessHelper(response, converter, transID, CreditLineIncreaseFullResponse::class.java)

        // The converted response is what the success callback receives, what is logged on error
        // and what the method returns.
        val testResponse = testResponseFull.toCliResponse()

        val reponseCode = testResponseFull.status.responseCode

        // The code is parsed as an integer, so "0" means success and any other number means
        // failure. A non-numeric code throws NumberFormatException.
        if (Integer.parseInt(reponseCode) == 0) {
            AnalyticLogger.leaveBreadcrumb("CREDIT_LINE_INCREASE: Success, TransID: " + transID)
            callback.onCliResponse(testResponse)
            AnalyticLogger.endUserflow("CREDIT_LINE_INCREASE")
        } else {
            ServiceHelpers.logSyfError(testResponse, "CREDIT_LINE_INCREASE", requestMethod, urlString)
            // The error response carries the status from the full response rather than from the
            // converted one.
            val errorResponse = CreditLineIncreaseErrorResponse(testResponseFull.status)
            callback.onCliFailure(errorResponse)
        }

        // The converted response is returned whichever branch ran, even after onCliFailure.
        return testResponse
    }
}
