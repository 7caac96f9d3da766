/*
 * Submits the account details that start a forgot-username session and reports the result through
 * ForgotUsernameVerifyDetailsCallback. The entry method stamps a fresh header and iovation value
 * onto the caller's request, changing that object in place. It then waits for sensor data and
 * enqueues the Retrofit call, whose outcomes route to the two helpers. The helpers treat response
 * code 0 as success and every other code as failure, and they close the analytics flow on success
 * or on network failure.
 */
package com.welronor.synchronysdk.forgotcredentials.forgotusername.verifydetails

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.forgotcredentials.ForgotCredentialsVerifyDetailsResponse
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers

import logging.Logger

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

/**
 * The Forgot username verify details service.
 */
class ForgotUsernameVerifyDetailsService {

    /**
     *
     * @param callback                 the callback
     * @param verifyUserDetailsRequest the verify user details request
     * @param syf                      the SDK object
     */
    fun forgotUsernameVerifyDetails(callback: ForgotUsernameVerifyDetailsCallback,
                                    verifyUserDetailsRequest: VerifyUserDetailsRequest,
                                    syf: Syf) {

        val userFlow = "FORGOT_USERNAME_VERIFY_DETAILS"

        AnalyticLogger.beginUserflow(userFlow)

        //Build the HTTP header
        verifyUserDetailsRequest.header = CommonUtils.generateHeader(syf.deviceId)
        // Two device signals are sent: this body field, built from the SDK context, and the sensor
        // string passed as a call argument below. The context here is null when sdkSettings is
        // null.
        verifyUserDetailsRequest.iovation = CommonUtils.generateIovation(syf.sdkSettings?.context)
        // These are read after the header is assigned so the ids match what the request carries.
        val syfSessionId = verifyUserDetailsRequest.header.syfSessionId
        val syfRequestTrackingId = verifyUserDetailsRequest.header.syfRequestTrackingId
        val transID = verifyUserDetailsRequest.header.transId

        /**
         * Retrofit2 callbacks
         */
        CommonUtils.getBmpSensorData{ iovationString ->
            syf.coreClient?.forgotUNVerifyDetails(syfSessionId, syfRequestTrackingId,
                iovationString, verifyUserDetailsRequest)?.enqueue(object : Callback<ForgotCredentialsVerifyDetailsResponse> {
                // This runs only when coreClient was non-null. Otherwise the safe calls above skip
                // enqueueing and the caller receives no callback.
                override fun onResponse(call: Call<ForgotCredentialsVerifyDetailsResponse>, response: Response<ForgotCredentialsVerifyDetailsResponse>) {
                    val converter: Converter<ResponseBody, ForgotCredentialsVerifyDetailsResponse>? =
                        syf.retrofit?.responseBodyConverter(ForgotCredentialsVerifyDetailsResponse::class.java, arrayOfNulls(0))
                    // A null converter, as when retrofit is null, drops the response without
                    // notifying the caller.
                    if (converter != null) {
                        forgotUNVerifyDetailsResponseHelper(callback, response, converter,
                            transID,
                            userFlow)
                    }

                }

                override fun onFailure(call: Call<ForgotCredentialsVerifyDetailsResponse>, t: Throwable) {
                    forgotUNVerifyDetailsFailureResponseHelper(callback, t, transID, userFlow)
                }
            })
        }
    }

    /**
     * Generic failure response helper method.
     *
     * @param callback callback object
     * @param t        the throwable
     * @param transID    the trans id
     * @param userFlow    the flow
     */
    fun forgotUNVerifyDetailsFailureResponseHelper(callback: ForgotUsernameVerifyDetailsCallback, t: Throwable,
                                                   transID: String?, userFlow: String) {

        val forgotUNVerifyDetailsErrorResponse = ForgotUsernameVerifyDetailsErrorResponse()
        forgotUNVerifyDetailsErrorResponse.status = ServiceHelpers.errorStatusGenerator(t.message, transID)
        // Throwing and catching at once turns the failure into a logged handled exception. The
        // debug log and failUserflow follow before the caller gets the prepared status.
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, transID, userFlow)
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            Logger.d(e)
            AnalyticLogger.failUserflow(userFlow)
            callback.onForgotUsernameVerifyDetailsFailure(forgotUNVerifyDetailsErrorResponse)
        }
    }

    /**
     * Generic response wrapper helper method.
     *
     * @param response        the response
     * @param converter       the converter
     * @param transID           the trans id
     * @param userFlow           the flow
     */
    fun forgotUNVerifyDetailsResponseHelper(callback: ForgotUsernameVerifyDetailsCallback,
                                            response: Response<ForgotCredentialsVerifyDetailsResponse>,
                                            converter: Converter<ResponseBody, ForgotCredentialsVerifyDetailsResponse>,
                                            transID: String?, userFlow: String) {

        var forgotUsernameDetailsResponseObj: ForgotCredentialsVerifyDetailsResponse? = null
        val errorCode: Int?
        val endPoint = response.raw().request().method()
        val urlPath = response.raw().request().url().toString()
        forgotUsernameDetailsResponseObj = ServiceHelpers.genericOnSuccessHelper(response, converter, transID, ForgotCredentialsVerifyDetailsResponse::class.java)
        // A missing status or code leaves errorCode null, which falls to the failure branch. For
        // example, "0" becomes 0 and takes the success branch, while a non-numeric code makes
        // parseInt throw.
        errorCode = forgotUsernameDetailsResponseObj?.status?.responseCode?.let { Integer.parseInt(it) }

        when (errorCode) {
            0 -> {
                AnalyticLogger.leaveBreadcrumb("$userFlow: Success, TransID: $transID")
                // The caller gets response.body(), not the helper's result, and the flow ends only
                // after that callback returns.
                callback.onForgotUsernameVerifyDetailsSuccess(response.body())
                AnalyticLogger.endUserflow(userFlow)
            }
            else -> {
                // Every non-zero code, null included, is logged and reported with just the status.
                // That status is null if the helper returned nothing.
                ServiceHelpers.logSyfError(forgotUsernameDetailsResponseObj, userFlow, endPoint, urlPath)
                val forgotUsernameDetailsErrorResponseObj = ForgotUsernameVerifyDetailsErrorResponse(
                    forgotUsernameDetailsResponseObj?.status)
                callback.onForgotUsernameVerifyDetailsFailure(forgotUsernameDetailsErrorResponseObj)
            }
        }
    }
}
