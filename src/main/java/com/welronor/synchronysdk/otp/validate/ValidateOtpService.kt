/*
 * Validates an OTP code by building a request whose header is generated from the Syf device id,
 * then sending it asynchronously through the Syf core client. The service keeps no state: the
 * client and Retrofit instance come from the Syf argument on each call. Failures and responses
 * take the same two-helper path as device registration, report to a ValidateOtpCallback and tag
 * analytics with OTP_VALIDATE_OTP.
 */
package com.welronor.synchronysdk.otp.validate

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

class ValidateOtpService {

    fun validateOtpCode(callback: ValidateOtpCallback, code: String, accountId:String, sessionId: String, syf: Syf) {
        val header = CommonUtils.generateHeader(syf.deviceId)
        val request = ValidateOtpRequest(header, code, accountId, sessionId)
        // Session id, tracking id and transaction id are all read from the one generated header,
        // so the call and both callback paths share them.
        val syfSessionId = request.header.syfSessionId
        val syfRequestTrackingId = request.header.syfRequestTrackingId
        val transID = request.header.transId
        syf.coreClient.validateOTP(syfSessionId, syfRequestTrackingId, true, request)
            .enqueue(object: Callback<ValidateOtpResponse> {
                override fun onFailure(call: Call<ValidateOtpResponse>, t: Throwable) {
                    validateOtpFailureHelper(callback, t, transID)
                }

                override fun onResponse(call: Call<ValidateOtpResponse>, response: Response<ValidateOtpResponse>) {
                    // syf.retrofit is read when the response arrives, not when the call is made.
                    val converter: Converter<ResponseBody, ValidateOtpResponse> = syf.retrofit.responseBodyConverter(ValidateOtpResponse::class.java, arrayOfNulls<Annotation>(0))
                    validateOtpSuccessHelper(callback, response, converter, transID)
                }
            })
    }

    fun validateOtpFailureHelper(callback: ValidateOtpCallback, t: Throwable, transID: String?) {
        val response: ValidateOtpErrorResponse = ValidateOtpErrorResponse()
        // The status depends only on t.message and transID; the thrown-and-caught exception exists
        // so it is logged as handled before onValidateOtpFailure runs.
        response.status = (ServiceHelpers.errorStatusGenerator(t.message, transID))
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, transID, "OTP_VALIDATE_OTP")
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            Logger.d(e)
            AnalyticLogger.failUserflow("OTP_VALIDATE_OTP")
            callback.onValidateOtpFailure(response)
        }
    }

    fun validateOtpSuccessHelper(callback: ValidateOtpCallback, response: Response<ValidateOtpResponse>, converter: Converter<ResponseBody, ValidateOtpResponse>, transID: String?) {
        // Method and URL come from the request OkHttp actually sent and are used only for the
        // error log.
        val httpMethod: String = response.raw().request().method()
        val url: String = response.raw().request().url().toString()
        val normalizedResponse = ServiceHelpers.genericOnSuccessHelper(response, converter, transID, ValidateOtpResponse::class.java)
        // A response code other than 0 means the call failed
        if (normalizedResponse.status.responseCode.toIntOrNull() == 0) {
            // Success
            AnalyticLogger.leaveBreadcrumb("OTP_VALIDATE_OTP: Success, TransID: $transID")
            // Passes the nullable Retrofit body rather than normalizedResponse.
            callback.onValidateOtpResponse(response.body())
            AnalyticLogger.endUserflow("OTP_VALIDATE_OTP")
        } else {
            ServiceHelpers.logSyfError(normalizedResponse, "OTP_VALIDATE_OTP", httpMethod, url)
            callback.onValidateOtpFailure(ValidateOtpErrorResponse(normalizedResponse.status))
        }
    }
}
