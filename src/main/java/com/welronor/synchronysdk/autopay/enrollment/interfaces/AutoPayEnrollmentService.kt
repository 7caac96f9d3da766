/*
 * Sends an autopay enrollment request through Retrofit and reports the outcome to an
 * AutoPayEnrollmentCallback. autoPayEnrollment builds the request body and enqueues the call.
 * Retrofit then passes any HTTP response, whether 2xx or an error status, to
 * autoPayEnrollmentOnSuccessHelper, and a transport failure to autoPayEnrollmentOnFailureHelper.
 * One transaction ID is generated per call and carried into the header, the breadcrumb and the
 * error status so they match. The analytics userflow begun here is ended on any HTTP response and
 * failed on a transport error.
 */
package com.welronor.synchronysdk.autopay.enrollment.interfaces

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.autopay.enrollment.request.AutoPayEnrollmentRequest
import com.welronor.synchronysdk.autopay.enrollment.request.PaymentMethodRequest
import com.welronor.synchronysdk.autopay.enrollment.response.AutoPayEnrollmentErrorResponse
import com.welronor.synchronysdk.autopay.enrollment.response.AutoPayEnrollmentResponse
import com.welronor.synchronysdk.models.common.BaseApigeeErrorResponse
import com.welronor.synchronysdk.models.common.FetchBankAccountDetail
import com.welronor.synchronysdk.models.common.Status
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers

import logging.Logger

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Instrumented
class AutoPayEnrollmentService {
    fun autoPayEnrollment(callback: AutoPayEnrollmentCallback,
                          accountAlias: String, accountAliasIdType: String,
                          paymentOption: String, paymentAmount: String,
                          bank: FetchBankAccountDetail, syf: Syf) {
        AnalyticLogger.beginUserflow("AUTOPAY_ENROLLMENT")

        // Generated once so that the header value and the ID later used in logs and in the error
        // status are the same.
        val transID = CommonUtils.generateTransID()

        val request = AutoPayEnrollmentRequest()
        request.accountId = accountAlias
        request.accountIdType = accountAliasIdType
        // Always true here, because this path only enrolls.
        request.enrollment = true
        request.paymentOption = paymentOption
        request.paymentAmount = paymentAmount
        val paymentMethodRequest = PaymentMethodRequest()
        // Only the bank account ID is sent from the bank details.
        paymentMethodRequest.id = bank.getBankAccountId()
        request.paymentMethod = paymentMethodRequest

        val call = syf.apigeeClient.autoPayEnrollment(transID, syf.sdkSettings.apigeeClientId,
                AnalyticLogger.getSessionId(), syf.deviceId, request)
        // The call is asynchronous, so autoPayEnrollment returns before either callback runs.
        call.enqueue(object : Callback<AutoPayEnrollmentResponse> {
            override fun onResponse(call: Call<AutoPayEnrollmentResponse>,
                                    response: Response<AutoPayEnrollmentResponse>) {
                autoPayEnrollmentOnSuccessHelper(callback, response, transID)
            }

            override fun onFailure(call: Call<AutoPayEnrollmentResponse>, t: Throwable) {
                autoPayEnrollmentOnFailureHelper(callback, t, transID)
            }
        })
    }

    /**
     * Throwing and catching the wrapped exception routes it through the handled-exception logger.
     * The caller then gets an empty error response with no status attached, so no HTTP code or
     * transaction ID can be read from it.
     */
    fun autoPayEnrollmentOnFailureHelper(callback: AutoPayEnrollmentCallback,
                                         t: Throwable, transID: String) {
        // Wrap the failure so it gets logged as a handled network exception
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, transID,
                    "AUTOPAY_ENROLLMENT")
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            Logger.d(e)
        }

        AnalyticLogger.failUserflow("AUTOPAY_ENROLLMENT")
        callback.onAutoPayEnrollmentFailure(AutoPayEnrollmentErrorResponse())
    }

    fun autoPayEnrollmentOnSuccessHelper(callback: AutoPayEnrollmentCallback,
                                         response: Response<AutoPayEnrollmentResponse>,
                                         transID: String) {
        // isSuccessful means a 2xx code. Any other code, such as 404, takes the else branch and
        // still ends the userflow normally instead of failing it.
        if (response.isSuccessful) {
            AnalyticLogger.leaveBreadcrumb(
                    "AUTOPAY_ENROLLMENT: Success, TransID: $transID")

            callback.onAutoPayEnrollmentSuccess(response.body())
        } else {
            // The error body can be read only once and may be null. Gson returns null for a null
            // string.
            val errorStr = response.errorBody()?.string()

            val gson = GsonBuilder().create()
            val errorResponse: BaseApigeeErrorResponse =
                    try {
                        gson.fromJson(errorStr, BaseApigeeErrorResponse::class.java)
                    } catch (e: JsonParseException) {
                        Logger.d(e)
                        null
                    } ?: AutoPayEnrollmentErrorResponse()
            // The HTTP code is stored as text, so 400 becomes "400". This replaces any status
            // parsed from the body.
            val status = Status(response.raw().code().toString(), response.message())
            status.transId = transID
            errorResponse.status = status

            callback.onAutoPayEnrollmentFailure(errorResponse)
        }

        AnalyticLogger.endUserflow("AUTOPAY_ENROLLMENT")
    }
}
