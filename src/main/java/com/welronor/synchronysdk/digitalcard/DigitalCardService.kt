/*
 * Requests a digital card for a user and reports the outcome through a DigitalCardCallback.
 * getDigitalCard builds the request, begins the DIGITAL_CARD user flow and enqueues the call. The
 * Retrofit callback then hands off to the success or failure helper, along with the transId read
 * from the request header. Response code 0 ends the flow and delivers a DigitalCardResponse; any
 * other code, or a network failure, delivers a DigitalCardErrorResponse.
 */
package com.welronor.synchronysdk.digitalcard

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

class DigitalCardService {

    /**
     * Calls enqueue on the onPostCardRequest object; the callback's onResponse/onFailure handle the result.
     * */
    fun getDigitalCard(
        callback: DigitalCardCallback,
        username: String?,
        accountAlias: String,
        syf: Syf
    ) {
        AnalyticLogger.setUsername(username)
        // The flow begun here is ended in the success branch or failed in
        // digitalCardOnFailureHelper.
        AnalyticLogger.beginUserflow("DIGITAL_CARD")

        val digitalCardRequest = DigitalCardRequest()
        digitalCardRequest.header = CommonUtils.generateHeader(syf.deviceId)
        digitalCardRequest.username = username
        digitalCardRequest.accountAlias = accountAlias
        digitalCardRequest.iovation = CommonUtils.generateIovation(syf.sdkSettings?.context)
        digitalCardRequest.acctId = username

        // Session and tracking ids are passed to the endpoint call, and transId is captured for
        // both callback paths; all three are null if the header is null.
        val sessionId = digitalCardRequest.header?.syfSessionId
        val requestTrackingId = digitalCardRequest.header?.syfRequestTrackingId
        val transId = digitalCardRequest.header?.transId

        val digitalCardCallback = object : Callback<DigitalCardFullResponse> {
            override fun onResponse(call: Call<DigitalCardFullResponse>, response: Response<DigitalCardFullResponse>) {
                // The converter comes from syf.retrofit and is null when retrofit is null; it goes
                // to ServiceHelpers.genericOnSuccessHelper with the response.
                digitalCardOnSuccessHelper(callback, response, syf.retrofit?.responseBodyConverter(DigitalCardFullResponse::class.java, arrayOfNulls(0)), transId)
            }
            override fun onFailure(call: Call<DigitalCardFullResponse>, t: Throwable) {
                digitalCardOnFailureHelper(callback, t, transId)
            }
        }
        // If syf.coreClient is null, no call is made, nothing is enqueued and neither callback
        // method runs.
        val onPostCardRequest = syf.coreClient?.getDigitalCardResponse(sessionId, requestTrackingId, true, digitalCardRequest)
        onPostCardRequest?.enqueue(digitalCardCallback)
    }

    fun digitalCardOnSuccessHelper(callback: DigitalCardCallback, response: Response<DigitalCardFullResponse>, converter: Converter<ResponseBody, DigitalCardFullResponse>?, transId: String?) {
        val reqType = response.raw().request().method()
        val reqEndpoint = response.raw().request().url().toString()
        val digitalCardFullResponse = ServiceHelpers.genericOnSuccessHelper(response, converter, transId, DigitalCardFullResponse::class.java)
        // A non-numeric code from the service takes the error branch.
        val responseCode = digitalCardFullResponse.status.responseCode.toIntOrNull()
        val digitalCardResponse = digitalCardFullResponse.toDigitalCardResponse()

        // Only a code that parses to 0 counts as success: "00" also parses to 0 and succeeds,
        // while "1" goes to the error branch.
        if (responseCode == 0) {
            AnalyticLogger.leaveBreadcrumb("DIGITAL_CARD: Success, TransID: $transId")
            callback.onDigitalCardResponse(digitalCardResponse)
            AnalyticLogger.endUserflow("DIGITAL_CARD")
        } else {
            ServiceHelpers.logSyfError(digitalCardResponse, "DIGITAL_CARD", reqType, reqEndpoint)
            val digitalCardErrorResponse = DigitalCardErrorResponse(digitalCardFullResponse.status)
            digitalCardErrorResponse.otpInfo = digitalCardFullResponse.otpInfo
            callback.onDigitalCardFailure(digitalCardErrorResponse)
        }
    }

    fun digitalCardOnFailureHelper(callback: DigitalCardCallback, t: Throwable, transId: String?) {
        val digitalCardErrorResponse = DigitalCardErrorResponse()
        val status = ServiceHelpers.errorStatusGenerator(t.message, transId)
        digitalCardErrorResponse.status = status
        // The generated exception is thrown and caught at once so it reaches logHandledException
        // as a caught exception; the callback is notified inside the catch.
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, transId, "DIGITAL_CARD")
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)

            // For response code "10003" the exception is still logged and the callback still
            // fires, but the user flow is not marked failed.
            if (status.responseCode != "10003") {
                AnalyticLogger.failUserflow("DIGITAL_CARD")
            }

            callback.onDigitalCardFailure(digitalCardErrorResponse)
        }
    }
}
