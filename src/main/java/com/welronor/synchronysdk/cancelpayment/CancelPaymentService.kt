/*
 * Cancels a payment by building a CancelPaymentRequest, sending it asynchronously through
 * syf.coreClient and reporting the outcome to a CancelPaymentCallback. A network failure goes to
 * cancelPaymentOnFailureHelper, and any HTTP response goes to cancelPaymentOnSuccessHelper. That
 * helper treats a status responseCode of 0 as success and any other code as failure. The
 * CANCEL_PAYMENT analytics userflow opened in cancelPayment is ended on success and failed on
 * network failure, while a non-zero response code only logs the error.
 */
package com.welronor.synchronysdk.cancelpayment

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import logging.Logger
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response


 class CancelPaymentService {

    private fun sendErrorResponse(callback: CancelPaymentCallback, errorResponse: CancelPaymentErrorResponse) {
        ServiceHelpers.logSyfError(errorResponse, "CANCEL_PAYMENT")
        callback.onCancelPaymentFailure(errorResponse)
    }

    fun cancelPayment(
            callback: CancelPaymentCallback,
            username: String?,
            accountAlias: String,
            paymentId: String?,
            paymentConfirmationNumber: String?,
            syf: Syf) {

        //Set username for analytics
        AnalyticLogger.setUsername(username)

        // Set UserFlow name for analytics
        AnalyticLogger.beginUserflow("CANCEL_PAYMENT")

        val updateNicknameData = CancelPaymentRequest()
        // The header supplies the session and tracking IDs passed to the client below, and the
        // transId handed to both helpers.
        updateNicknameData.header = CommonUtils.generateHeader(syf.deviceId)
        updateNicknameData.userName = username
        updateNicknameData.accountAlias = accountAlias
        updateNicknameData.paymentId = paymentId
        updateNicknameData.paymentConfirmationNumber = paymentConfirmationNumber
        val transId = updateNicknameData.header?.transId

        val call = syf.coreClient.getCancelPaymentResponse(
                updateNicknameData.header?.syfSessionId,
                updateNicknameData.header?.syfRequestTrackingId,
                true,
                updateNicknameData)
        // The helper receives Retrofit's converter from ResponseBody to CancelPaymentResponse
        // along with the response.
        call.enqueue(object : Callback<CancelPaymentResponse?> {
            override fun onResponse(call: Call<CancelPaymentResponse?>, response: Response<CancelPaymentResponse?>) {
                cancelPaymentOnSuccessHelper(
                    callback,
                    response,
                    syf.retrofit.responseBodyConverter(
                        CancelPaymentResponse::class.java,
                        arrayOfNulls<Annotation>(0)
                    ),
                    transId
                )
            }

            override fun onFailure(call: Call<CancelPaymentResponse?>, t: Throwable) {
                cancelPaymentOnFailureHelper(callback, t, transId)
            }
        })
    }

    fun cancelPaymentOnFailureHelper(
        callback: CancelPaymentCallback,
        t: Throwable,
        transID: String?
    ) {
        val errorResponse = CancelPaymentErrorResponse()
        // The status is built from the throwable's message and the transaction ID, and it is the
        // only content of the error response.
        errorResponse.status = ServiceHelpers.errorStatusGenerator(t.message, transID)

        // Throwing and catching at once sends the generated network-failure exception to both the
        // analytics and debug loggers as a handled exception.
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, transID, "CANCEL_PAYMENT")
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            Logger.d(e)
        }

        AnalyticLogger.failUserflow("CANCEL_PAYMENT")
        callback.onCancelPaymentFailure(errorResponse)
    }

    fun cancelPaymentOnSuccessHelper(
        callback: CancelPaymentCallback,
        response: Response<CancelPaymentResponse?>,
        converter: Converter<ResponseBody, CancelPaymentResponse>,
        transID: String?
    ) {
        // The HTTP method and URL of the raw OkHttp request are used only in the error log of the
        // non-zero branch.
        val requestType = response.raw().request().method()
        val requestUrl = response.raw().request().url().toString()


        // The status.responseCode of the result decides which branch runs below, for both
        // successful and unsuccessful HTTP codes.
        val errorResponse = ServiceHelpers.genericOnSuccessHelper(
            response, converter, transID, CancelPaymentResponse::class.java
        ) as CancelPaymentResponse?
        val responseCode = errorResponse!!.status.responseCode

        // toIntOrNull turns a non-numeric code into null, so "0" succeeds, while "E12" or "500"
        // take the else branch.
        if (responseCode.toIntOrNull() == 0) {
            AnalyticLogger.leaveBreadcrumb("CANCEL_PAYMENT: Success, TransID: $transID")
            // The caller gets Retrofit's parsed body, not the helper's result, so it may be null.
            callback.onCancelPaymentResponse(response.body())
            AnalyticLogger.endUserflow("CANCEL_PAYMENT")
        } else {
            ServiceHelpers.logSyfError(errorResponse, "CANCEL_PAYMENT", requestType, requestUrl)
            // Only the status of the helper's result is copied into the new error response.
            callback.onCancelPaymentFailure(CancelPaymentErrorResponse(errorResponse.status))
        }
    }

}
