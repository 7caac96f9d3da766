/*
 * Sends a plccOrDualCard request and turns the asynchronous reply into a PLCCDCCallback result,
 * while tracking the PLCC_OR_DC analytics user flow. plccOrDc opens the flow, builds the request
 * with a fresh header from the device id, and enqueues the Retrofit call. The reply goes to
 * plccdcResponseHelper and a transport failure goes to plccdcFailureResponseHelper. The response
 * helper reads the SDK status code, then either reports success and ends the flow, or logs the
 * error and reports failure. The failure helper logs a handled exception, fails the flow and
 * reports an error response.
 */
package com.welronor.synchronysdk.accountservice.plcc_dc

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.exceptions.NetworkFailureException
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

class PLCCDCService {

    /**
     * Nothing is returned; the outcome arrives only through callback once the enqueued call
     * completes, and a null isoBin is sent as is.
     */
    fun plccOrDc(callback: PLCCDCCallback, isoBin: String?, syf: Syf) {
        val userFlow = "PLCC_OR_DC"
        AnalyticLogger.beginUserflow(userFlow)
        val req = PLCCDCRequest()
        // The header is generated once here, so its session id, tracking id and transId all
        // describe the same request in the HTTP call and in both helpers.
        req.header = CommonUtils.generateHeader(syf.deviceId)
        req.isoBin = isoBin
        val syfSessionID = req.header?.syfSessionId
        val requestTrackingID = req.header?.syfRequestTrackingId

        // Session and tracking ids are sent as separate arguments alongside the body.
        val call = syf.coreClient.plccOrDualCard(syfSessionID, requestTrackingID, req)
        val callbackPLCCDC = callback
        call.enqueue(object : Callback<PLCCDCResponse> {
            override fun onResponse(call: Call<PLCCDCResponse>, response: Response<PLCCDCResponse>) {
                // The converter comes from the shared Retrofit instance and is null when
                // syf.retrofit is null; a missing transId becomes an empty string on this path.
                plccdcResponseHelper(
                    callbackPLCCDC,
                    response,
                    syf.retrofit?.responseBodyConverter(PLCCDCResponse::class.java, arrayOfNulls<Annotation>(0)),
                    req.header?.transId ?: "", userFlow
                )
            }

            override fun onFailure(call: Call<PLCCDCResponse>, t: Throwable) {
                // On this path transId stays nullable, unlike on the success path.
                plccdcFailureResponseHelper(callbackPLCCDC, t, req.header?.transId, userFlow)
            }
        })
    }

    /**
     * Builds the error status from the throwable's message and transID, then records the failure
     * in analytics before calling back.
     */
    fun plccdcFailureResponseHelper(callback: PLCCDCCallback, t: Throwable, transID: String?, userFlow: String?) {
        val errorResponse = PLCCDCErrorResponse()
        //Create sdk status for the errorReponse
        errorResponse.status = ServiceHelpers.errorStatusGenerator(t.message, transID)
        // The generated exception is thrown and caught at once, so it reaches logHandledException
        // through the catch block, which also fails the user flow.
        try {
            val e: NetworkFailureException = ServiceHelpers.generateNetworkFailureException(t, transID, userFlow)
            throw e
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow(userFlow)
        }
        // The caller gets the error response only after the flow has been marked failed.
        callback.onPLCCDCFailure(errorResponse)
    }

    /**
     * Decides success from the SDK status code that genericOnSuccessHelper produces, not from the
     * HTTP status alone.
     */
    fun plccdcResponseHelper(callback: PLCCDCCallback,
                                                 response: Response<PLCCDCResponse>, converter: Converter<ResponseBody, PLCCDCResponse>?,
                                                 transID: String, userFlow: String) {

        // The request's method and URL are read from the raw OkHttp response for error logging.
        val requestMethod = response.raw().request().method()
        val requestURL: String = response.raw().request().url().toString()
        val plccdcResponse = ServiceHelpers.genericOnSuccessHelper(response, converter,
                transID, PLCCDCResponse::class.java)
        val sdkStatusCode: String = plccdcResponse.status.responseCode

        // A code of "0" means success and any other number, such as "1", takes the failure branch;
        // a non-numeric code makes parseInt throw NumberFormatException.
        if (Integer.parseInt(sdkStatusCode) == 0) {
            AnalyticLogger.leaveBreadcrumb(userFlow + ": Success, TransID: " + transID)
            // The callback receives response.body() directly, which can be null, rather than the
            // helper's parsed result; the flow ends after the callback returns.
            callback.onPLCCDCSuccess(response.body())
            AnalyticLogger.endUserflow(userFlow)
        } else {
            // Logs the error with the request's method and URL, then wraps the parsed status in a
            // new error response.
            ServiceHelpers.logSyfError(plccdcResponse, userFlow, requestMethod, requestURL)
            callback.onPLCCDCFailure(PLCCDCErrorResponse(plccdcResponse.status))
        }
    }
}
