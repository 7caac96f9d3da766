/*
 * Sends the OTP login request and turns its outcome into a single callback or a hand-off to
 * authorization or MFA. otpLogin builds the request, waits for sensor data, then enqueues the
 * call. The OTPLoginResponseCallback sends any HTTP response to onSuccessHelper and transport
 * errors to onFailureHelper. The analytics user flow "OTP_LOGIN" starts in otpLogin and is closed
 * by endUserflow or failUserflow in the helpers.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otplogin

import logging.Logger
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.otplogin.otpauthentication.mfamethods.MFAMethodService
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.objects.DeviceInfo
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.objects.OTPLoginAuth
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.objects.UserInfo
import com.welronor.synchronysdk.otplogin.otpauthorization.OTPAuthorizationService
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response
import java.io.IOException

class OTPLoginService {
    /**
     * Converts a non-2xx body with the Retrofit converter for OTPLoginResponse. An IOException
     * yields an empty response, whose null code falls into the generic failure branch of
     * onSuccessHelper.
     */
    private fun parseError(response: Response<*>, syf: Syf): OTPLoginResponse? {
        val errorConverter: Converter<ResponseBody, OTPLoginResponse> =
            syf.apigeeRetrofit.responseBodyConverter(
                OTPLoginResponse::class.java,
                arrayOfNulls<Annotation>(0)
            )
        return try {
            errorConverter.convert(response.errorBody())
        } catch (e: IOException) {
            OTPLoginResponse()
        }
    }

    fun otpLogin(
        callback: OTPLoginCallbacks,
        username: String,
        password: String,
        justAuthenticate: Boolean,
        syf: Syf,
        saveAccessToken: Boolean
    ) {
        if (saveAccessToken) {
            AnalyticLogger.setIsUserLoggedIn(false)
        }
        AnalyticLogger.setUsername(username)
        AnalyticLogger.beginUserflow("OTP_LOGIN")
        val clientId = syf.sdkSettings.apigeeClientId
        // One tracking id per login attempt; it is sent with the call and echoed back in every
        // failure callback so the two can be matched.
        val trackingId = CommonUtils.generateTransID()
        val request = OTPLoginRequest().apply {
            auth = OTPLoginAuth().apply {
                appId = syf.sdkSettings.apigeeClientId
                // Only the SHA-256 hash of the stored code verifier is sent; the verifier itself
                // stays in sdkSettings.
                codeChallenge = CommonUtils.sha256Hash(syf.sdkSettings.codeVerifier)
                state = CommonUtils.generateRandomBase64String()
            }
            deviceInfo = DeviceInfo().apply {
                blackBox = CommonUtils.generateIovation(syf.sdkSettings.context).deviceFingerprint
            }
            userInfo = UserInfo().apply {
                this.password = password
                this.username = username
            }
        }
        // The service instance is handed to the response callback so its helpers handle the
        // result.
        val service = this
        // The request is built before this point, but the network call waits until sensor data
        // arrives, since the sensor id is passed with it.
        CommonUtils.getBmpSensorData { sensorId ->
            val call =
                syf.unauthenticatedApigeeClient.otpLogin(
                    trackingId, AnalyticLogger.getSessionId(),
                    sensorId, clientId, request
                )
            call.enqueue(
                OTPLoginResponseCallback(
                    service, callback, syf,
                    trackingId, justAuthenticate
                )
            )
        }
    }

    /**
     * Wraps the transport error with ServiceHelpers, then throws and immediately catches it so it
     * is logged, recorded as a handled exception and the user flow is marked failed. The caller
     * always gets onOTPLoginFailure.
     */
    fun onFailureHelper(callback: OTPLoginCallbacks, t: Throwable, trackingId: String) {
        try {
            throw ServiceHelpers.generateNetworkFailureException(
                t,
                "OTP_LOGIN"
            )
        } catch (e: Exception) {
            Logger.d(e)
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("OTP_LOGIN")
            callback.onOTPLoginFailure(trackingId)
        }
    }

    /**
     * A 2xx with a body stores the auth session id, then either reports plain authentication or
     * branches on the body's code. A 401 is parsed for a specific error code, and anything else
     * fails generically.
     */
    fun onSuccessHelper(response: Response<OTPLoginResponse>, callback: OTPLoginCallbacks, syf: Syf, trackingId: String, justAuthenticate: Boolean) {
        if (response.isSuccessful) {
            val responseBody = response.body()
            if (responseBody != null) {
                // Stored before branching so it is set on every successful path; it is null when
                // the header is absent.
                syf.sdkSettings.authenticationFlowSessionId =
                    response.raw().header("X-SYF-Auth-Session-Id")
                // With justAuthenticate the body's code is not checked, so any 2xx body, whatever
                // its code, reports onAuthenticateSuccessful.
                if (justAuthenticate) {
                    callback.onAuthenticateSuccessful()
                } else {
                    when (responseBody.code) {
                        OTPLoginResponse.OTP_LOGIN_SUCCESS -> {
                            AnalyticLogger.leaveBreadcrumb("OTP_LOGIN: Success")
                            val authorizationService = OTPAuthorizationService()
                            // Authorization is handed the same callbacks, so the caller's
                            // callbacks receive the rest of the flow from there.
                            authorizationService.authorizeUser(callback, syf)
                        }
                        OTPLoginResponse.OTP_LOGIN_SUCCESS_MFA_REQUIRED -> {
                            AnalyticLogger.leaveBreadcrumb("OTP_LOGIN: Success, MFA Required")
                            val methodService = MFAMethodService()
                            methodService.fetchMFAMethod(callback, syf)
                        }
                        else -> callback.onOTPLoginFailure(trackingId)
                    }
                }
            } else {
                callback.onOTPLoginFailure(trackingId)
            }
        } else {
            if (!response.isSuccessful) {
                when (response.code()) {
                    // Only a 401 is checked for a business code. For example, a 401 with code
                    // "authenticate.account.locked" calls accountLockedFailure, while a 401 with
                    // an unknown or unparsable code ends in onOTPLoginFailure.
                    401 -> {
                        val errorResponse = parseError(response, syf)
                        when (errorResponse?.code) {
                            OTPLoginResponse.OTP_ERROR_LOGIN_ACCT_BLOCKED -> {
                                AnalyticLogger.leaveBreadcrumb("OTP_LOGIN: Error, Account Blocked")
                                // The constant passed equals the matched code, so callers receive
                                // the server's business code.
                                callback.deviceBlockedFailure(trackingId, OTPLoginResponse.OTP_ERROR_LOGIN_ACCT_BLOCKED)
                            }
                            OTPLoginResponse.OTP_ERROR_LOGIN_ACCT_LOCKED -> {
                                AnalyticLogger.leaveBreadcrumb("OTP_LOGIN: Error, Account Locked")
                                callback.accountLockedFailure(trackingId, OTPLoginResponse.OTP_ERROR_LOGIN_ACCT_LOCKED)
                            }
                            OTPLoginResponse.OTP_ERROR_LOGIN_FAILED -> {
                                AnalyticLogger.leaveBreadcrumb("OTP_LOGIN: Error, Wrong Credentials")
                                callback.wrongCredentialsFailure(trackingId, OTPLoginResponse.OTP_ERROR_LOGIN_FAILED)
                            }
                            OTPLoginResponse.OTP_ERROR_LOGIN_FAILED_ONE_ATTEMPT_LEFT -> {
                                AnalyticLogger.leaveBreadcrumb("OTP_LOGIN: Error, Wrong Credentials - One Attempt Left")
                                callback.wrongCredentialsFailureOneAttemptRemaining(trackingId, OTPLoginResponse.OTP_ERROR_LOGIN_FAILED_ONE_ATTEMPT_LEFT)
                            }
                            else -> callback.onOTPLoginFailure(trackingId)
                        }
                    }
                    else -> {
                        AnalyticLogger.leaveBreadcrumb("OTP_LOGIN: Error, Login Failed")
                        callback.onOTPLoginFailure(trackingId)
                    }
                }
            }
        }
        // Runs after every branch, including the hand-offs to authorization and MFA.
        AnalyticLogger.endUserflow("OTP_LOGIN")
    }
}
