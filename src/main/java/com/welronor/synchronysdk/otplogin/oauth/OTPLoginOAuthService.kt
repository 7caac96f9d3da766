/*
 * Requests an OAuth token with an OTP authorization code and routes the outcome to
 * OTPAuthCallbacks. otpOAuth opens the CLIENT_OAUTH_TOKEN userflow, waits for sensor data, then
 * enqueues the call. Retrofit's callback hands transport errors to onFailureHelper and every HTTP
 * response to onSuccessHelper. Both helpers receive the tracking id made at the start, so each
 * failure callback reports the request's own id.
 */
package com.welronor.synchronysdk.otplogin.oauth

import logging.Logger

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.login.AccessToken
import com.welronor.synchronysdk.multiaccount.MultiAccountService
import com.welronor.synchronysdk.otplogin.otpauthorization.OTPAuthCallbacks
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Exchanges an OTP login authorization code for an access token.
 */
class OTPLoginOAuthService {
    /**
     * Handles a request that never produced an HTTP response; the userflow is marked failed rather
     * than ended, and the caller gets onOTPOAuthFailure.
     */
    fun onFailureHelper(
        andOAuthCallbacks: OTPAuthCallbacks,
        t: Throwable,
        trackingId: String
    ) {
        // Throwing the generated exception straight into its own catch lets one block log it,
        // record it and fail the flow; an exception raised while generating it lands in the same
        // block.
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, "CLIENT_OAUTH_TOKEN")
        } catch (e: Exception) {
            Logger.d(e)
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("CLIENT_OAUTH_TOKEN")
            andOAuthCallbacks.onOTPOAuthFailure(trackingId)
        }
    }


    /**
     * Maps an HTTP response to exactly one OTPAuthCallbacks outcome, then ends the userflow
     * whatever that outcome was.
     */
    fun onSuccessHelper(
        response: Response<OTPLoginOAuthResponse>, andOAuthCallbacks: OTPAuthCallbacks, syf: Syf,
        trackingId: String, onOAuthSuccess: (AccessToken) -> Unit // non-null
    ) {
        val responseItem: OTPLoginOAuthResponse?
        if (response.isSuccessful) {
            responseItem = response.body()
            // A 2xx response with an empty body is reported as a generic failure.
            if (responseItem != null) {
                AnalyticLogger.leaveBreadcrumb("CLIENT_OAUTH_TOKEN: Success, OAuth Successful")
                // The token goes to onOAuthSuccess before the next step starts, so the caller
                // already holds it when onOTPOAuthSuccess or the multi-account lookup runs.
                onOAuthSuccess(AccessToken(responseItem))
                // With one-ring login the flow finishes here; otherwise MultiAccountService
                // continues with the same callbacks.
                if (syf.sdkSettings.isOneRingLogin) {
                    andOAuthCallbacks.onOTPOAuthSuccess()
                } else {
                    val multiAccountService = MultiAccountService()
                    multiAccountService.multiAccount(andOAuthCallbacks, syf)
                }
            } else {
                andOAuthCallbacks.onOTPOAuthFailure(trackingId)
            }
        }
        else if (!response.isSuccessful) {
            // Only 401 and 403 get their own callbacks; any other non-2xx code, e.g. 500, is
            // reported as a generic failure.
            when (response.code()) {
                401 -> {
                    AnalyticLogger.leaveBreadcrumb("CLIENT_OAUTH_TOKEN: Error, Unauthorized User")
                    andOAuthCallbacks.onOTPOAuthUnauthorizedUser(trackingId)
                }
                403 -> {
                    AnalyticLogger.leaveBreadcrumb("CLIENT_OAUTH_TOKEN: Error, MFA Required")
                    andOAuthCallbacks.onOTPOAuthMFARequired(trackingId)
                }
                else -> {
                    AnalyticLogger.leaveBreadcrumb("CLIENT_OAUTH_TOKEN: Error, OAuth Failure")
                    andOAuthCallbacks.onOTPOAuthFailure(trackingId)
                }
            }
        }
        AnalyticLogger.endUserflow("CLIENT_OAUTH_TOKEN")
    }

    fun otpOAuth(
        andOAuthCallbacks: OTPAuthCallbacks,
        syf: Syf,
        authorizationCode: String?,
        onOAuthSuccess: (AccessToken) -> Unit
    ) {
        AnalyticLogger.beginUserflow("CLIENT_OAUTH_TOKEN")
        // The same client id fills two request arguments.
        val apigeeClientId = syf.sdkSettings.apigeeClientId
        val trackingId = CommonUtils.generateTransID()
        // The token request is sent only from inside this callback, so it waits until sensor data
        // is available.
        CommonUtils.getBmpSensorData { bmpSensorData ->
            syf.unauthenticatedApigeeClient.getOAuthClientToken(
                trackingId,
                apigeeClientId,
                bmpSensorData,
                apigeeClientId,
                OTPLoginOAuthGrantTypeOptions.AUTHORIZATION_CODE.value,
                authorizationCode,
                OTPLoginOAuthRequest.OTP_LOGIN_OAUTH_REDIRECT_URI,
                syf.sdkSettings.codeVerifier
            ).enqueue(object : Callback<OTPLoginOAuthResponse> {
                override fun onFailure(
                    call: Call<OTPLoginOAuthResponse>,
                    t: Throwable
                ) {
                    onFailureHelper(andOAuthCallbacks, t, trackingId)
                }

                override fun onResponse(
                    call: Call<OTPLoginOAuthResponse>,
                    response: Response<OTPLoginOAuthResponse>
                ) {
                    onSuccessHelper(response, andOAuthCallbacks, syf, trackingId, onOAuthSuccess)

                }
            })

        }
    }

}
