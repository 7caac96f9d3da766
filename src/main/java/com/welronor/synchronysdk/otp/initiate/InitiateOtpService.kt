/*
 * Requests a one-time passcode for an account, using a delivery mode and phone number, through an
 * optional SynchronyCoreClient, and reports the result through InitiateOtpCallback. initiateOtp
 * builds a header from the device id, assembles the request with buildRequest and enqueues it.
 * Both client and retrofit are nullable and are reached only through safe calls. A network failure
 * goes to initiateOtpFailureHelper, and a received response goes to initiateOptSuccessHelper,
 * which checks the status code to choose between onInitiateOtpResponse and onInitiateOtpFailure.
 * Both paths build their error objects with buildErrorResponse.
 */
package com.welronor.synchronysdk.otp.initiate

import logging.Logger

import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.interfaces.SynchronyCoreClient
import com.welronor.synchronysdk.models.common.Header
import com.welronor.synchronysdk.models.common.Status
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

class InitiateOtpService(
    private val client: SynchronyCoreClient?,
    private val retrofit: Retrofit?
) {

    /**
     * Passes its arguments straight to the InitiateOtpRequest constructor in the same order, with
     * no checks or defaults.
     */
    fun buildRequest(
        header: Header,
        deliveryMode: String,
        phoneNumber: String,
        accountId: String,
        sessionId: String
    ): InitiateOtpRequest {
        return InitiateOtpRequest(
            header,
            deliveryMode,
            phoneNumber,
            accountId,
            sessionId
        )
    }

    fun initiateOtp(
        callback: InitiateOtpCallback,
        deliveryMode: String,
        phoneNumber: String,
        accountId: String,
        sessionId: String,
        deviceId: String
    ) {
        val header = CommonUtils.generateHeader(deviceId)
        val request = buildRequest(
            header = header,
            deliveryMode = deliveryMode,
            phoneNumber = phoneNumber,
            accountId = accountId,
            sessionId = sessionId
        )
        // The transaction id is captured here so the failure and success handlers log under the id
        // that was sent in the header.
        val transId = request.header.transId
        
        client?.initiateOTP(
            request.header.syfSessionId,
            request.header.syfRequestTrackingId,
            true,
            request
        )?.enqueue(object : Callback<InitiateOtpReponse> {
            override fun onFailure(call: Call<InitiateOtpReponse>, t: Throwable) {
                initiateOtpFailureHelper(callback, t, transId)
            }

            override fun onResponse(
                call: Call<InitiateOtpReponse>,
                reponse: retrofit2.Response<InitiateOtpReponse>
            ) {
                // The converter is built from the injected Retrofit instance, and the success
                // helper runs only when one could be obtained.
                val converter = retrofit?.responseBodyConverter<InitiateOtpReponse>(
                    InitiateOtpReponse::class.java,
                    arrayOfNulls(0)
                )
                if (converter != null) {
                    initiateOptSuccessHelper(callback, reponse, converter, transId)
                }
            }

        })

    }

    private fun initiateOptSuccessHelper(
        callback: InitiateOtpCallback,
        reponse: Response<InitiateOtpReponse>,
        converter: Converter<ResponseBody, InitiateOtpReponse>,
        transID: String?
    ) {
        // The raw OkHttp request is kept so that its method and URL can go into the error log if
        // the status is not a success.
        val request = reponse.raw().request()

        val response = ServiceHelpers.genericOnSuccessHelper(
            reponse,
            converter,
            transID,
            InitiateOtpReponse::class.java
        )

        // The safe-call chain gives null if the helper result, its status or its code is null, and
        // null never equals 0, so those cases take the error branch. Only a code such as "0"
        // reaches onInitiateOtpResponse.
        if (response?.status?.responseCode?.toInt() == 0) {
            AnalyticLogger.leaveBreadcrumb("OTP_INITIATE_OTP: Success, TransID: ${transID}")
            callback.onInitiateOtpResponse(reponse.body())
            AnalyticLogger.endUserflow("OTP_INITIATE_OTP")
        } else {
            ServiceHelpers.logSyfError(response, "OTP_INITIATE_OTP", request.method(), request.url().toString())
            // The status passed here may be null when the helper result or its status was null,
            // and buildErrorResponse accepts that.
            callback.onInitiateOtpFailure(buildErrorResponse(response?.status))
        }

    }

    private fun initiateOtpFailureHelper(
        callback: InitiateOtpCallback,
        t: Throwable,
        transID: String
    ) {
        // The error starts with a null status, which is replaced at once by one generated from the
        // throwable's message and the transaction id.
        val error = buildErrorResponse()
        error.status = ServiceHelpers.errorStatusGenerator(t.message, transID)

        // Thrown and caught right away so the failure is recorded as a handled exception
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, transID, "OTP_INITIATE_OTP")
        } catch (ex: Exception) {
            AnalyticLogger.logHandledException(ex)
            // Besides the analytics record, the exception is also written to the debug log before
            // the flow is marked as failed.
            Logger.d(ex)
            AnalyticLogger.failUserflow("OTP_INITIATE_OTP")
            callback.onInitiateOtpFailure(error)
        }
    }

    /**
     * The status defaults to null, so the failure helper can build an empty error and set its
     * status afterwards.
     */
    private fun buildErrorResponse(status: Status? = null): InitiateOtpErrorResponse {
        return InitiateOtpErrorResponse(
            status
        )
    }
}
