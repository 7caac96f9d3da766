/*
 * Registers a device for OTP. It builds a request from a generated header, Iovation data taken
 * from the Context and the caller's ids, then sends it asynchronously through the core client.
 * Transport failures go to registerDeviceFailureHelper. Any HTTP response goes to
 * registerDeviceSuccessHelper, which normalizes it and calls either the success or the failure
 * method of the RegisterDeviceCallback. Both paths tag analytics with OTP_REGISTER_DEVICE and the
 * header's transaction id.
 */
package com.welronor.synchronysdk.otp.registerdevice

import android.content.Context
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.interfaces.SynchronyCoreClient
import com.welronor.synchronysdk.models.common.Header
import com.welronor.synchronysdk.models.common.Iovation
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import logging.Logger
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

class RegisterDeviceService(
    private val client: SynchronyCoreClient,
    private val retrofit: Retrofit,
    private val context: Context
) {

    /**
     * Wraps the four values into a RegisterDeviceRequest without checks; registerDevice calls it
     * only after generating the header and Iovation, so other callers must supply both themselves.
     */
    fun buildRequest(header: Header, iovation: Iovation, accountId: String, sessionId: String) = RegisterDeviceRequest(header, iovation, accountId, sessionId)

    fun registerDevice(callback: RegisterDeviceCallback, accountId: String, sessionId: String, deviceId: String) {
        val header = CommonUtils.generateHeader(deviceId)
        val iovation = CommonUtils.generateIovation(context)
        val request = buildRequest(header, iovation, accountId, sessionId)
        // Captured before enqueue so both callback paths report the same transaction id as the
        // header that was sent.
        val transID = request.header.transId

        client.registerDevice(request.header.syfSessionId, request.header.syfRequestTrackingId, true, request)
            .enqueue(object: Callback<RegisterDeviceResponse> {
                override fun onFailure(call: Call<RegisterDeviceResponse>, t: Throwable) {
                    registerDeviceFailureHelper(callback, t, transID)
                }

                override fun onResponse(call: Call<RegisterDeviceResponse>, response: Response<RegisterDeviceResponse>) {
                    // The converter is looked up from the injected Retrofit on every response,
                    // with an empty annotation array, and passed to the helper together with the
                    // raw response.
                    val converter: Converter<ResponseBody, RegisterDeviceResponse> = retrofit.responseBodyConverter(RegisterDeviceResponse::class.java, arrayOfNulls<Annotation>(0))
                    registerDeviceSuccessHelper(callback, response, converter, transID)
                }

            })

    }

    fun registerDeviceFailureHelper(callback: RegisterDeviceCallback, t: Throwable, transID: String?) {
        // The status depends only on t.message and transID; the exception below is thrown and
        // caught at once so it is logged as a handled exception before the caller is told.
        val response = RegisterDeviceErrorResponse()
        response.status = (ServiceHelpers.errorStatusGenerator(t.message, transID))
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, transID, "OTP_REGISTER_DEVICE")
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            Logger.d(e)
            AnalyticLogger.failUserflow("OTP_REGISTER_DEVICE")
            callback.onRegisterDeviceFailure(response)
        }
    }

    fun registerDeviceSuccessHelper(callback: RegisterDeviceCallback, response: Response<RegisterDeviceResponse>, converter: Converter<ResponseBody, RegisterDeviceResponse>, transID: String?) {
        // Read from the raw OkHttp response so the error log records the method and URL of the
        // request actually sent.
        val request: Request = response.raw().request()
        // The helper's status decides the outcome. A responseCode that is not an integer takes the
        // failure branch.
        val normalizedResponse = ServiceHelpers.genericOnSuccessHelper(response, converter, transID, RegisterDeviceResponse::class.java)
        // A response code other than 0 means the call failed
        if (normalizedResponse.status.responseCode.toIntOrNull() == 0) {
            // Success
            AnalyticLogger.leaveBreadcrumb("OTP_REGISTER_DEVICE: Success, TransID: $transID")
            // The caller gets the nullable Retrofit-parsed body, not normalizedResponse.
            callback.onRegisterDeviceResponse(response.body())
            AnalyticLogger.endUserflow("OTP_REGISTER_DEVICE")
        } else {
            ServiceHelpers.logSyfError(normalizedResponse, "OTP_REGISTER_DEVICE", request.method(), request.url().toString())
            callback.onRegisterDeviceFailure(RegisterDeviceErrorResponse(normalizedResponse.status))
        }
    }
}
