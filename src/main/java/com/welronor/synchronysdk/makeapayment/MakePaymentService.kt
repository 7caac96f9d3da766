package com.welronor.synchronysdk.makeapayment

import logging.Logger

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Header
import com.welronor.synchronysdk.models.common.Status
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

/**
 * Sends a scheduled payment and reports exactly one outcome to the callback, success or failure,
 * for each enqueued call.
 */
class MakePaymentService {
    /**
     * Generates an error response.
     *
     * @param code
     * The error code to use.
     * @param description
     * The error description to use.
     * @return An error response with the provided code and description.
     */
    private fun createErrorResponse(code: String, description: String): MakePaymentErrorResponse {
        // No request was made, so there is no transaction id to report and it is left empty.
        val errorResponse = MakePaymentErrorResponse()
        val status = Status()
        status.responseCode = code
        status.responseDesc = description
        status.transId = ""
        errorResponse.status = status
        return errorResponse
    }

    /**
     * Handles an unexpected or error response code from the service.
     *
     * @param callback
     * The callback to handle this response
     * @param response
     * The failed response
     * @param httpMethod
     * The HTTP method used in the request
     * @param endpointUrl
     * The endpoint URL requested
     */
    private fun paymentServiceFailed(callback: MakePaymentCallback, response: BaseSyfResponse, httpMethod: String, endpointUrl: String) {
        // Method and URL are logged so the failing endpoint can be identified.
        ServiceHelpers.logSyfError(response, "MAKE_PAYMENT", httpMethod, endpointUrl)
        val errorResponseBean = MakePaymentErrorResponse(response.status)
        AnalyticLogger.failUserflow("MAKE_PAYMENT")
        callback.onMakePaymentFailure(errorResponseBean)
    }

    /**
     * Helper to send an error response to the callback.
     *
     * @param callback
     * The callback to use.
     * @param errorResponse
     * The error response to send to the callback.
     */
    private fun sendMakePaymentErrorResponse(callback: MakePaymentCallback, errorResponse: MakePaymentErrorResponse) {
        ServiceHelpers.logSyfError(errorResponse, "MAKE_PAYMENT")
        callback.onMakePaymentFailure(errorResponse)
    }

    /**
     * Any schedule payments
     *
     * @param callback
     * A callback to receive both successful and unsuccessful payment
     * responses.
     * @param accountAlias
     * The account alias to pay.
     * @param makePaymentRequest
     * The required parameters for the make payment interaction.
     * @param syf
     * The SDK instance providing the client and device id.
     */
    fun makePayment(callback: MakePaymentCallback, accountAlias: String, makePaymentRequest: MakePaymentRequest,
                    syf: Syf?) {
        // These values are read before the request is modified and are reused inside the
        // asynchronous callbacks.
        val userName = makePaymentRequest.userName
        val scheduledPaymentPostDate = makePaymentRequest.scheduledPaymentPostDate
        // Double.toString yields forms such as "12.5" or "-5.0", so the text round-trips through
        // parsing.
        val paymentAmount = makePaymentRequest.paymentAmount.toString()
        AnalyticLogger.setUsername(userName)
        AnalyticLogger.beginUserflow("MAKE_PAYMENT")
        try {
            makePaymentRequest.setPaymentAmount(paymentAmount)
        } catch (e: NumberFormatException) {
            Logger.logMessage("Value provided is not a number: $paymentAmount")
            val errorResponse = MakePaymentErrorResponse()
            val status = Status()
            status.responseCode = "10000"
            status.responseDesc = "Invalid payment amount"
            status.transId = ""
            errorResponse.status = status
            ServiceHelpers.logSyfError(errorResponse, "MAKE_PAYMENT")
            callback.onMakePaymentFailure(errorResponse)
            return
        }

        // Rejects a zero amount and any negative amount, which prints with a leading minus sign.
        if (makePaymentRequest.paymentAmount == 0.0 || paymentAmount.contains("-")) {
            AnalyticLogger.failUserflow("MAKE_PAYMENT")
            // The double dollar sign produces a literal "$" before the amount, e.g. "$12.5".
            sendMakePaymentErrorResponse(callback, createErrorResponse("-2", "Invalid Request: payment amount is invalid: $$paymentAmount"))
            return
        }
        val header: Header?
        var transId: String? = null
        var call: Call<MakePaymentResponse>? = null
        // A fresh header is made for each payment. A null Syf passes a null device id.
        header = CommonUtils.generateHeader(syf?.deviceId)
        makePaymentRequest.header = header
        makePaymentRequest.userName = userName
        makePaymentRequest.accountAlias = accountAlias
        makePaymentRequest.bankAccountId = makePaymentRequest.bankAccountId
        makePaymentRequest.scheduledPaymentPostDate = scheduledPaymentPostDate
        makePaymentRequest.paymentAmountType = makePaymentRequest.paymentAmountType
        // Session and tracking ids go into the call arguments. The header's transId is kept for
        // logging in both outcomes.
        val sessionId = header?.syfSessionId
        val transactionId = header?.syfRequestTrackingId
        val userTransactionId = header?.transId
        // Without a core client, nothing is enqueued and the callback receives a failure.
        if (syf?.coreClient != null) {
            call = syf.coreClient?.getMakePaymentResponse(sessionId, transactionId, true, makePaymentRequest)
        } else {
            AnalyticLogger.failUserflow("MAKE_PAYMENT")
            sendMakePaymentErrorResponse(callback, createErrorResponse("-2", "Invalid Request: client is not configured"))
            return
        }

        call?.enqueue(object : Callback<MakePaymentResponse> {
            override fun onResponse(call: Call<MakePaymentResponse>, response: Response<MakePaymentResponse>) {
                // The Retrofit converter is handed to the shared success helper. It is null when
                // Syf or its Retrofit instance is absent.
                makePaymentOnSuccessHelper(callback, response, syf?.retrofit?.responseBodyConverter<MakePaymentResponse>(MakePaymentResponse::class.java, arrayOfNulls<Annotation>(0)),
                        scheduledPaymentPostDate, userTransactionId)
            }

            override fun onFailure(call: Call<MakePaymentResponse>, t: Throwable) {
                makePaymentOnFailureHelper(callback, t, userTransactionId)
            }
        })
    }

    fun makePaymentOnFailureHelper(callback: MakePaymentCallback, t: Throwable, transID: String?) {
        val response = MakePaymentErrorResponse()
        response.status = ServiceHelpers.errorStatusGenerator(t.message, transID)
        // Generate and log a network exception
        try {
            // The exception is thrown and caught at once, so it goes through the handled-exception
            // logging and the user flow is marked failed before the callback runs.
            val networkException = ServiceHelpers.generateNetworkFailureException(t, transID, "MAKE_PAYMENT")
            throw networkException
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            Logger.logThrowable(e)
            AnalyticLogger.failUserflow("MAKE_PAYMENT")
            callback.onMakePaymentFailure(response)
        }
    }

    fun makePaymentOnSuccessHelper(callback: MakePaymentCallback, response: Response<MakePaymentResponse>, converter: Converter<ResponseBody, MakePaymentResponse>?,
                                   schedulePaymentPostedDate: String?, transID: String?) {
        val httpMethod = response.raw().request().method()
        val endpointUrl = response.raw().request().url().toString()
        // The shared helper's result is cast directly. A result of any other type throws
        // ClassCastException.
        val payment = ServiceHelpers.genericOnSuccessHelper(response, converter, transID, MakePaymentResponse::class.java) as MakePaymentResponse
        val responseCode = payment.status.responseCode
        // Only response code "0" counts as success. The callback receives the raw body rather than
        // the parsed payment.
        if (responseCode == "0") { // Scheduled Payment is Successful
            AnalyticLogger.leaveBreadcrumb("MAKE_PAYMENT: Success, TransID: $transID")
            callback.onMakePaymentResponse(response.body())
            AnalyticLogger.endUserflow("MAKE_PAYMENT")
        } else if (responseCode == "10048") {
            // A null description becomes empty before the scheduled date is appended, giving e.g.
            // "desc, Payment Date: <date>". A null date appends "null".
            payment.status.responseDesc = payment.status?.responseDesc.orEmpty() + ", Payment Date: " + schedulePaymentPostedDate
            paymentServiceFailed(callback, payment, httpMethod, endpointUrl)
        } else { // payment failed
            paymentServiceFailed(callback, payment, httpMethod, endpointUrl)
        }
    }
}
