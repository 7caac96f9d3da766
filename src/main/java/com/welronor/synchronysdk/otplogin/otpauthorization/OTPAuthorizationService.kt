/*
 * Performs the authorization step that follows a successful OTP validation and, on success, starts
 * the OAuth step. authorizeUser gathers the session and client ids, waits for sensor data and
 * enqueues the Retrofit call; responses go to onSuccessHelper and transport errors go to
 * onFailureHelper. The code from a 2xx body is handed to OTPLoginOAuthService along with syf's
 * setAccessToken. A 422 whose first business error is invalid.authorization gets its own callback,
 * and every other failure becomes onOTPAuthorizationFailure. The OTP_AUTHORIZATION userflow begins
 * in authorizeUser and is ended or failed in the helpers.
 */
package com.welronor.synchronysdk.otplogin.otpauthorization

import logging.Logger

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.otplogin.OTPLoginErrorResponse
import com.welronor.synchronysdk.otplogin.oauth.OTPLoginOAuthService
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

class OTPAuthorizationService {

    /**
     * Reads the error body into OTPLoginErrorResponse with the converter from syf.apigeeRetrofit.
     * An IOException while reading yields an empty OTPLoginErrorResponse, which onSuccessHelper
     * then checks for business errors.
     */
    private fun parseError(response: Response<*>, syf: Syf) : OTPLoginErrorResponse? {
        val converter: Converter<ResponseBody, OTPLoginErrorResponse> = syf.apigeeRetrofit
                .responseBodyConverter(OTPLoginErrorResponse::class.java, arrayOfNulls<Annotation>(0))

        return try {
            converter.convert(response.errorBody())
        } catch (e: IOException) {
            OTPLoginErrorResponse()
        }
    }

    /**
     * Starts the OTP_AUTHORIZATION userflow and generates a new transaction id, separate from the
     * one used for validation. That id becomes the trackingId in every callback from this step. No
     * OTP code is sent; the request carries only the ids and the sensor data.
     */
    fun authorizeUser(andOAuthCallbacks: OTPAuthCallbacks, syf: Syf) {
        // Begin the Otp Authorization userflow.
        AnalyticLogger.beginUserflow("OTP_AUTHORIZATION")

        // Set up the necessary data for retrofit.
        val sessionId = syf.sdkSettings.authenticationFlowSessionId
        val apiKey = syf.sdkSettings.apigeeClientId
        val transId = CommonUtils.generateTransID()

        // Fetch the BMP sensor data, then make the call with it.
        CommonUtils.getBmpSensorData {
            // Make the calls to Apigee for the OTP Authorization.
            val otpAuthorizationCall = syf.unauthenticatedApigeeClient.authorizeUser(
                    transId, AnalyticLogger.getSessionId(), sessionId, apiKey, it)
            // enqueue is asynchronous, so authorizeUser returns at once and the outcome arrives
            // later through the helpers.
            otpAuthorizationCall.enqueue(object : Callback<OTPAuthorizationResponse?> {
                override fun onResponse(
                        call: Call<OTPAuthorizationResponse?>,
                        response: Response<OTPAuthorizationResponse?>
                ) {
                    onSuccessHelper(response, andOAuthCallbacks, syf, transId)
                }

                override fun onFailure(call: Call<OTPAuthorizationResponse?>, t: Throwable) {
                    onFailureHelper(andOAuthCallbacks, t, transId)
                }
            })
        }
    }

    /**
     * Maps the authorization response to the next step or to a callback, then ends the
     * OTP_AUTHORIZATION userflow after whichever branch ran. Example: a 422 whose businessErrors
     * starts with code invalid.authorization calls onOTPInvalidAuthorizationMethod(trackingId,
     * invalid.authorization). A 422 with another first code, a 422 with an empty or null list, a
     * non-422 status such as 500, or a 2xx with no body each call onOTPAuthorizationFailure.
     */
    fun onSuccessHelper(response: Response<OTPAuthorizationResponse?>, andOAuthCallbacks: OTPAuthCallbacks, syf: Syf, trackingId: String) {
        // Handle the response.
        if (response.isSuccessful()) {
            // Success
            val optAuthorizationResponse = response.body()
            if (optAuthorizationResponse != null) {
                // Add a "breadcrumb" for OTP Authorization success.
                AnalyticLogger.leaveBreadcrumb("OTP_AUTHORIZATION: Success")

                // Continue the OTP chained flow by authenticating the user.
                val service = OTPLoginOAuthService()
                // The body's code may be null and is passed on as it is. setAccessToken is given
                // as a function reference, and the same callbacks object is passed on to the OAuth
                // step.
                service.otpOAuth(andOAuthCallbacks, syf, optAuthorizationResponse.code, syf::setAccessToken)
            } else {
                // Add a "breadcrumb" for OTP Authorization failure.
                AnalyticLogger.leaveBreadcrumb("OTP_AUTHORIZATION: OTP Authorization Failure")
                andOAuthCallbacks.onOTPAuthorizationFailure(trackingId)
            }
        } else if (!response.isSuccessful()) {
            // Failure
            if(response.code() == 422) {
                val errorResponse = parseError(response, syf)
                if (errorResponse != null) {
                    val errors = errorResponse.businessErrors
                    if (errors != null) {
                        // getOrNull(0) makes an empty list compare as null, which falls through to
                        // the generic failure.
                        if(errors.getOrNull(0)?.code == OTPAuthorizationResponse.OTP_INVALID_AUTHORIZATION){
                            // Add a "breadcrumb" for Invalid Authorization Method.
                            AnalyticLogger.leaveBreadcrumb("OTP_AUTHORIZATION: OTP Authorization Failure, Invalid Authorization")
                            andOAuthCallbacks.onOTPInvalidAuthorizationMethod(trackingId, OTPAuthorizationResponse.OTP_INVALID_AUTHORIZATION)
                        }else {
                            // Add a "breadcrumb" for OTP Authorization failure.
                            AnalyticLogger.leaveBreadcrumb("OTP_AUTHORIZATION: OTP Authorization Failure")
                            andOAuthCallbacks.onOTPAuthorizationFailure(trackingId)
                        }
                    } else {
                        // Add a "breadcrumb" for OTP Authorization failure.
                        AnalyticLogger.leaveBreadcrumb("OTP_AUTHORIZATION: OTP Authorization Failure")
                        andOAuthCallbacks.onOTPAuthorizationFailure(trackingId)
                    }
                } else {
                    // Add a "breadcrumb" for OTP Authorization failure.
                    AnalyticLogger.leaveBreadcrumb("OTP_AUTHORIZATION: OTP Authorization Failure")
                    andOAuthCallbacks.onOTPAuthorizationFailure(trackingId)
                }
            }else {
                // Add a "breadcrumb" for OTP Authorization failure.
                AnalyticLogger.leaveBreadcrumb("OTP_AUTHORIZATION: OTP Authorization Failure")
                andOAuthCallbacks.onOTPAuthorizationFailure(trackingId)
            }
        }

        // Stop the userflow.
        AnalyticLogger.endUserflow("OTP_AUTHORIZATION")
    }

    /**
     * Called when the request never produced an HTTP response. The generated network-failure
     * exception is thrown and caught so it is logged as a handled exception. The userflow is then
     * failed, and onOTPAuthorizationFailure is sent with the tracking id.
     */
    fun onFailureHelper(andOAuthCallbacks: OTPAuthCallbacks, t: Throwable, trackingId: String) {
        // Log the problem.
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, "OTP_AUTHORIZATION")
        } catch (e: Exception) {
            Logger.d(e)
            AnalyticLogger.logHandledException(e)
        }
        // Fail the userflow.
        AnalyticLogger.failUserflow("OTP_AUTHORIZATION")
        andOAuthCallbacks.onOTPAuthorizationFailure(trackingId)
    }
}
