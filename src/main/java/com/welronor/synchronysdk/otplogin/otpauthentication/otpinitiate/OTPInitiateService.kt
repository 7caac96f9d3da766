/*
 * Sends an OTP initiate request for a chosen delivery method and phone number, and reports the
 * result through OTPInitiateCallback. otpInitiate opens the OTP_INITIATE analytics userflow,
 * builds the body, waits for BMP sensor data and enqueues the call. Replies go to onSuccessHelper
 * and transport errors to onFailureHelper. Each reply is read in two stages: first the HTTP
 * status, then either the code in a 2xx body or the first business error code in a 422 error body.
 * onSuccessHelper always ends the userflow, while onFailureHelper fails it instead.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate

import logging.Logger
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.otplogin.OTPLoginErrorResponse
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

class OTPInitiateService {

    /**
     * Unlike the MFA version, a missing error body yields null here, which onSuccessHelper reports
     * as a generic response failure. A body that fails to convert with IOException becomes a fresh
     * OTPLoginErrorResponse.
     */
    private fun parseError(response: Response<*>, syf: Syf): OTPLoginErrorResponse? {
        // Returns null when the response has no error body.
        val converter: Converter<ResponseBody, OTPLoginErrorResponse> = syf.apigeeRetrofit.responseBodyConverter(OTPLoginErrorResponse::class.java, arrayOfNulls<Annotation>(0))
        return response.errorBody()?.let {
            try {
                converter.convert(it)
            } catch (e: IOException) {
                OTPLoginErrorResponse()
            }
        }
    }

    /**
     * Throws and at once catches the exception built from t. The catch block logs it, records it
     * as handled, fails the OTP_INITIATE userflow and calls onOTPInitiateNetworkFailure.
     * endUserflow is not reached on this path.
     */
    fun onFailureHelper(callback: OTPInitiateCallback, t: Throwable, trackingId: String) {
        try {
            throw ServiceHelpers.generateNetworkFailureException(
                t,
                "OTP_INITIATE",
            )
        } catch (e: Exception) {
            Logger.d(e)
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("OTP_INITIATE")
            callback.onOTPInitiateNetworkFailure(trackingId)
        }
    }

    /**
     * Picks one callback per reply from the HTTP status and the code in the body or error body,
     * then ends the userflow.
     */
    fun onSuccessHelper(
        response: Response<OTPInitiateResponse>,
        callback: OTPInitiateCallback,
        syf: Syf,
        trackingId: String,
    ) {
        if (response.isSuccessful) {
            if (response.body() != null) {
                // A 2xx status alone is not success: the body code must equal cctr.otp.initiated.
                // The allowed-attempt limit also arrives as a 2xx body code rather than an error
                // status.
                when (
                    response.body()!!.code) {
                    OTPInitiateRequest.OTP_INITIATE_ALLOWED_ATTEMPT_REACHED -> {
                        AnalyticLogger.leaveBreadcrumb("OTP_INITIATE: OTP Initiate, Allowed Attempt Reached")
                        callback.otpInitiateAllowedAttemptReached(
                            trackingId,
                            OTPInitiateRequest.OTP_INITIATE_ALLOWED_ATTEMPT_REACHED,
                        )
                    }
                    OTPInitiateRequest.OTP_INITIATE_SUCCESS -> {
                        AnalyticLogger.leaveBreadcrumb("OTP_INITIATE: Success")
                        callback.onOTPInitiateSuccess(response.body()!!)
                    }
                    else -> {
                        // Any other body code, including a null one, is a generic response
                        // failure.
                        AnalyticLogger.leaveBreadcrumb("OTP_INITIATE: OTP Initiate Failure")
                        callback.onOTPInitiateResponseFailure(trackingId)
                    }
                }
            } else {
                AnalyticLogger.leaveBreadcrumb("OTP_INITIATE: OTP Initiate Failure")
                callback.onOTPInitiateResponseFailure(trackingId)
            }
        } else if (!response.isSuccessful) {
            when (response.code()) {
                // A 400 goes to otpInitiateFailureNoLockout with no breadcrumb and no tracking id.
                400 -> callback.otpInitiateFailureNoLockout()
                // A 422 falls back to onOTPInitiateResponseFailure unless the error body exists,
                // has a businessErrors list, and its first code is one of three known codes.
                422 -> {
                    val errorResponse = parseError(response, syf)
                    if (errorResponse != null) {
                        val businessErrors = errorResponse.businessErrors
                        if (businessErrors != null) {
                            // Only the first entry counts, and an empty list gives null and
                            // reaches else. Example: codes [otp-initiate.incorrect.method,
                            // otp-initiate.session.expired] call otpInitiateIncorrectMethod.
                            val errorCode = businessErrors.firstOrNull()?.code

                            when (errorCode) {
                                OTPInitiateRequest.OTP_INITIATE_SESSION_EXPIRED -> {
                                    AnalyticLogger.leaveBreadcrumb("OTP_INITIATE: OTP Initiate Failure, Session Expired")
                                    callback.otpInitiateSessionExpired(
                                        trackingId,
                                        OTPInitiateRequest.OTP_INITIATE_SESSION_EXPIRED,
                                    )
                                }
                                OTPInitiateRequest.OTP_INITIATE_INCORRECT_METHOD -> {
                                    AnalyticLogger.leaveBreadcrumb("OTP_INITIATE: OTP Initiate Failure, Incorrect Method")
                                    callback.otpInitiateIncorrectMethod(
                                        trackingId,
                                        OTPInitiateRequest.OTP_INITIATE_INCORRECT_METHOD,
                                    )
                                }
                                OTPInitiateRequest.OTP_INITIATE_INCORRECT_DELIVERY_METHOD -> {
                                    AnalyticLogger.leaveBreadcrumb("OTP_INITIATE: OTP Initiate Failure, Incorrect Delivery Method")
                                    callback.otpInitiateIncorrectDeliveryMethod(
                                        trackingId,
                                        OTPInitiateRequest.OTP_INITIATE_INCORRECT_DELIVERY_METHOD,
                                    )
                                }
                                else -> {
                                    AnalyticLogger.leaveBreadcrumb("OTP_INITIATE: OTP Initiate Failure")
                                    callback.onOTPInitiateResponseFailure(trackingId)
                                }
                            }
                        } else {
                            AnalyticLogger.leaveBreadcrumb("OTP_INITIATE: OTP Initiate Failure")
                            callback.onOTPInitiateResponseFailure(trackingId)
                        }
                    } else {
                        AnalyticLogger.leaveBreadcrumb("OTP_INITIATE: OTP Initiate Failure")
                        callback.onOTPInitiateResponseFailure(trackingId)
                    }
                }
                else -> {
                    // Any status other than 400 and 422, such as 500, is a generic response
                    // failure.
                    AnalyticLogger.leaveBreadcrumb("OTP_INITIATE: OTP Initiate Failure")
                    callback.onOTPInitiateResponseFailure(trackingId)
                }
            }
        }
        // Runs after every reply branch, the 400 one included, so each reply closes the userflow.
        AnalyticLogger.endUserflow("OTP_INITIATE")
    }

    /**
     * Returns at once, and the outcome arrives only through callback. deliveryMethod and
     * phoneNumber go into the request body as given, with no checks here.
     */
    fun otpInitiate(callback: OTPInitiateCallback, deliveryMethod: String, phoneNumber: String, syf: Syf) {
        AnalyticLogger.beginUserflow("OTP_INITIATE")

        val authenticationFlowSessionId = syf.sdkSettings.authenticationFlowSessionId
        val apigeeClientId = syf.sdkSettings.apigeeClientId
        // One tracking id per call is used in the request and in every callback that takes one.
        val trackingId = CommonUtils.generateTransID()
        val req = OTPInitiateRequest()
        req.deliveryMethod = deliveryMethod
        req.phoneNumber = phoneNumber

        // The call is created and enqueued only inside the sensor-data callback, so nothing is
        // sent before that data arrives.
        CommonUtils.getBmpSensorData { bmpSensorData ->
            syf
                .getUnauthenticatedApigeeClient()
                .otpInitiate(
                    trackingId,
                    AnalyticLogger.getSessionId(),
                    authenticationFlowSessionId,
                    apigeeClientId,
                    bmpSensorData,
                    req,
                )
                .enqueue(object : Callback<OTPInitiateResponse> {
                    override fun onResponse(
                        call: Call<OTPInitiateResponse>,
                        response: Response<OTPInitiateResponse>,
                    ) {
                        onSuccessHelper(response, callback, syf = syf, trackingId = trackingId)
                    }

                    override fun onFailure(call: Call<OTPInitiateResponse>, t: Throwable) {
                        onFailureHelper(callback, t, trackingId = trackingId)
                    }
                })
        }
    }
}
