/*
 * Sends a user's OTP code to the validation endpoint and turns the reply into a single failure
 * callback, or on success chains into user authorization. otpValidate builds the request, waits
 * for sensor data and enqueues the Retrofit call; Retrofit's onResponse goes to onSuccessHelper
 * and onFailure goes to onFailureHelper. onSuccessHelper tells apart a 2xx with a body, a 422
 * carrying business errors, and every other status, and it uses parseError only for 422. The
 * per-call transaction id also serves as the tracking id handed back to the caller, and the
 * OTP_VALIDATE userflow is ended on a response and failed on a network error.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otpvalidate

import logging.Logger

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.otplogin.OTPLoginErrorResponse
import com.welronor.synchronysdk.otplogin.otpauthorization.OTPAuthorizationService
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

class OTPValidateService {
    /**
     * Converts an error body into OTPLoginErrorResponse with the converter registered on
     * syf.apigeeRetrofit. It returns null when there is no error body, and a freshly constructed
     * OTPLoginErrorResponse when reading or parsing throws IOException. The null checks in
     * onSuccessHelper handle both outcomes.
     */
    private fun parseError(response: Response<*>, syf: Syf): OTPLoginErrorResponse? {
        val converter: Converter<ResponseBody, OTPLoginErrorResponse> = syf.apigeeRetrofit
                .responseBodyConverter(OTPLoginErrorResponse::class.java, arrayOfNulls<Annotation>(0))
        val error: ResponseBody? = response.errorBody()
        if (error != null) {
            return try {
                converter.convert(error)
            } catch (e: IOException) {
                OTPLoginErrorResponse()
            }
        }
        return null
    }

    /**
     * Starts the OTP_VALIDATE userflow before any network work, so the helpers have an open flow
     * to end or fail. The code goes into the request body unchanged. The session id and client id
     * are read from sdkSettings when the call is made.
     */
    fun otpValidate(callback: OTPValidateCallback, code: String, syf: Syf) {
        // Begin the Otp Validate userflow.
        AnalyticLogger.beginUserflow("OTP_VALIDATE")

        // Set up the necessary data for retrofit.
        val sessionId = syf.sdkSettings.authenticationFlowSessionId
        val apiKey = syf.sdkSettings.apigeeClientId
        // A fresh transaction id is created for each call. It is sent with the request and reused
        // as the trackingId for every callback, so a caller can match an outcome to its request.
        val transId = CommonUtils.generateTransID()
        val otpValidateRequest = OTPValidateRequest()
        otpValidateRequest.code = code

        // Fetch the BMP sensor data, then make the call with it.
        CommonUtils.getBmpSensorData {
            // The call is built and enqueued only inside this lambda, so nothing is sent until
            // getBmpSensorData supplies the sensor data.
            val bmpSensorData = it

            // Make the call to Apigee for the OTP validate.
            val otpValidateCall = syf.unauthenticatedApigeeClient.otpValidate(
                transId,
                AnalyticLogger.getSessionId(),
                sessionId,
                apiKey,
                bmpSensorData,
                otpValidateRequest
            )
            // enqueue runs the call asynchronously, so otpValidate returns before any outcome is
            // known, and every result arrives through the helpers.
            otpValidateCall.enqueue(object : Callback<OTPValidateResponse?> {
                override fun onResponse(
                    call: Call<OTPValidateResponse?>,
                    response: Response<OTPValidateResponse?>
                ) {
                    // Any HTTP status, including 4xx and 5xx, arrives here. Only transport-level
                    // problems go to onFailure.
                    onSuccessHelper(response, callback, syf, transId)
                }

                override fun onFailure(call: Call<OTPValidateResponse?>, t: Throwable) {
                    onFailureHelper(callback, t, transId)
                }
            })
        }
    }

    /**
     * Maps a completed HTTP response to an outcome, then ends the OTP_VALIDATE userflow after
     * whichever branch ran. A 2xx with a body moves on to authorization. A 2xx with a null body,
     * any status other than 422, or a 422 whose first business error is missing or unknown ends in
     * onOTPValidateFailure. Example: a 422 whose businessErrors list starts with code
     * otp-validation.invalid.sessionid calls otpValidationInvalidSessionId(trackingId, that code).
     * Only the first list entry is examined.
     */
    fun onSuccessHelper(
        response: Response<OTPValidateResponse?>,
        callback: OTPValidateCallback,
        syf: Syf,
        trackingId: String
    ) {
        // Handle response
        if (response.isSuccessful) {
            // Success
            val otpValidateResponse = response.body()
            if (otpValidateResponse != null) {
                // Add a "breadcrumb" for OTP Validate success.
                AnalyticLogger.leaveBreadcrumb("OTP_VALIDATE: Success")

                // Continue the OTP chained flow by authorizing the user.
                val service = OTPAuthorizationService()
                // The same callback object is passed on, which compiles because
                // OTPValidateCallback extends OTPAuthCallbacks, so authorization results reach the
                // caller through the same listener. authorizeUser begins the OTP_AUTHORIZATION
                // userflow and generates a new transaction id before this method ends
                // OTP_VALIDATE.
                service.authorizeUser(callback, syf)
            } else {
                // Add a "breadcrumb" for OTP Validate failure.
                AnalyticLogger.leaveBreadcrumb("OTP_VALIDATE: OTP Validate Failure")
                // A 2xx without a body, such as an empty response, is treated as a failure instead
                // of continuing to authorization.
                callback.onOTPValidateFailure(trackingId)
            }
        } else if (!response.isSuccessful) {
            // Failure
            if (response.code() == 422) {
                val errorResponse = parseError(response, syf)
                if (errorResponse != null) {
                    val errors = errorResponse.businessErrors
                    if (errors != null) {
                        // getOrNull(0) returns null for an empty list, so an empty businessErrors
                        // array, or a first entry with no code, ends in the generic failure
                        // instead of throwing.
                        val businessErrorCode = errors.getOrNull(0)?.code
                        if (businessErrorCode != null) {
                            // when matches by string equality, so the constant passed as
                            // businessErrorCode equals the code the server sent.
                            when (businessErrorCode) {
                                OTPValidateRequest.OTP_VALIDATION_INCORRECT_CODE -> {
                                    // Add a "breadcrumb" for Incorrect OTP Code Failure.
                                    AnalyticLogger.leaveBreadcrumb("OTP_VALIDATE: OTP Validate Failure, Incorrect Code")
                                    callback.otpValidationIncorrectCode(
                                        trackingId,
                                        OTPValidateRequest.OTP_VALIDATION_INCORRECT_CODE
                                    )
                                }
                                OTPValidateRequest.OTP_VALIDATION_INVALID_SESSION_ID -> {
                                    // Add a "breadcrumb" for Incorrect OTP Session Id Failure.
                                    AnalyticLogger.leaveBreadcrumb("OTP_VALIDATE: OTP Validate Failure, Invalid Session Id")
                                    callback.otpValidationInvalidSessionId(
                                        trackingId,
                                        OTPValidateRequest.OTP_VALIDATION_INVALID_SESSION_ID
                                    )
                                }

                                OTPValidateRequest.OTP_VALIDATION_INCORRECT_CODE_VALIDATION_AND_INITIATE_OTP_MAX_ATTEMPTS_REACHED -> {
                                    // Add a "breadcrumb" for Incorrect OTP Code Validation and Initiate Otp Max Attempts Reached.
                                    AnalyticLogger.leaveBreadcrumb("OTP_VALIDATE: OTP Validate Failure, Incorrect Code Validation and Initiate Otp Max Attempts Reached")
                                    callback.otpValidationIncorrectCodeValidationAndInitiateOtpMaxAttemptsReached(
                                        trackingId,
                                        OTPValidateRequest.OTP_VALIDATION_INCORRECT_CODE_VALIDATION_AND_INITIATE_OTP_MAX_ATTEMPTS_REACHED
                                    )
                                }
                                OTPValidateRequest.OTP_VALIDATION_INCORRECT_CODE_AND_VALIDATION_MAX_ATTEMPTS_REACHED -> {
                                    // Add a "breadcrumb" for Incorrect OTP Code and Validation Max Attempts Reached.
                                    AnalyticLogger.leaveBreadcrumb("OTP_VALIDATE: OTP Validate Failure, Incorrect Code and Validation Max Attempts Reached")
                                    callback.otpValidationIncorrectCodeAndValidationMaxAttemptsReached(
                                        trackingId,
                                        OTPValidateRequest.OTP_VALIDATION_INCORRECT_CODE_AND_VALIDATION_MAX_ATTEMPTS_REACHED
                                    )
                                }
                                OTPValidateRequest.OTP_VALIDATION_INCORRECT_CODE_INITIATE_OTP_MAX_ATTEMPTS_REACHED -> {
                                    // Add a "breadcrumb" for Incorrect OTP Code Initiate Otp Max Attempts Reached.
                                    AnalyticLogger.leaveBreadcrumb("OTP_VALIDATE: OTP Validate Failure, Incorrect Code Initiate Otp Max Attempts Reached")
                                    callback.otpValidationIncorrectCodeInitiateOtpMaxAttemptsReached(
                                        trackingId,
                                        OTPValidateRequest.OTP_VALIDATION_INCORRECT_CODE_INITIATE_OTP_MAX_ATTEMPTS_REACHED
                                    )
                                }
                                else -> {
                                    // Add a "breadcrumb" for OTP Validate failure.
                                    AnalyticLogger.leaveBreadcrumb("OTP_VALIDATE: OTP Validate Failure")
                                    // Any code other than the five constants is reported as a
                                    // plain validation failure.
                                    callback.onOTPValidateFailure(trackingId)
                                }
                            }
                        } else {
                            // Add a "breadcrumb" for OTP Validate failure.
                            AnalyticLogger.leaveBreadcrumb("OTP_VALIDATE: OTP Validate Failure")
                            callback.onOTPValidateFailure(trackingId)
                        }
                    } else {
                        // Add a "breadcrumb" for OTP Validate failure.
                        AnalyticLogger.leaveBreadcrumb("OTP_VALIDATE: OTP Validate Failure")
                        callback.onOTPValidateFailure(trackingId)
                    }
                } else {
                    // Add a "breadcrumb" for OTP Validate failure.
                    AnalyticLogger.leaveBreadcrumb("OTP_VALIDATE: OTP Validate Failure")
                    callback.onOTPValidateFailure(trackingId)
                }
            } else {
                // Add a "breadcrumb" for OTP Validate failure.
                AnalyticLogger.leaveBreadcrumb("OTP_VALIDATE: OTP Validate Failure")
                callback.onOTPValidateFailure(trackingId)
            }
        }

        // Stop the userflow.
        AnalyticLogger.endUserflow("OTP_VALIDATE")
    }

    /**
     * Handles transport failures, such as lost connectivity or timeouts, where no HTTP response
     * exists. The exception built by generateNetworkFailureException is thrown and caught at once
     * so that it is logged through Logger.d and AnalyticLogger.logHandledException. The userflow
     * is then failed instead of ended, and the caller gets onOTPValidateFailure with the tracking
     * id.
     */
    fun onFailureHelper(callback: OTPValidateCallback, t: Throwable, trackingId: String) {
        // Log the problem.
        try {
            throw ServiceHelpers.generateNetworkFailureException(
                t,
                "OTP_VALIDATE"
            )
        } catch (e: Exception) {
            Logger.d(e)
            AnalyticLogger.logHandledException(e)
        }

        // Fail the userflow.
        AnalyticLogger.failUserflow("OTP_VALIDATE")
        callback.onOTPValidateFailure(trackingId)
    }
}
