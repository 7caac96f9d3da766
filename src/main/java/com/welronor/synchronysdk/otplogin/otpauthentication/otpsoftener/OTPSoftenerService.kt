/*
 * Sends an OTP softener request and turns its outcome into calls on OTPSoftenerCallback.
 * otpSoftener opens the OTP_SOFTENER analytics user flow, builds the request and enqueues the
 * call. An HTTP response goes to onSuccessHelper and a network failure goes to onFailureHelper. A
 * successful response can lead on to OTPAuthorizationService. An error response is routed by its
 * status code and then, for a 422, by its business error code. The trackingId created for the
 * request is passed to each failure callback.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otpsoftener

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

class OTPSoftenerService {
  /**
   * Decodes the error body with the converter registered on apigeeRetrofit; an IOException while
   * decoding yields a new OTPLoginErrorResponse from its no-argument constructor instead of
   * propagating.
   */
  private fun parseError(
    response: Response<*>,
    syf: Syf
  ): OTPLoginErrorResponse? {
    // The empty annotation array means the converter is picked by the target type alone.
    val converter: Converter<ResponseBody, *> = syf.apigeeRetrofit.responseBodyConverter<OTPLoginErrorResponse>(
      OTPLoginErrorResponse::class.java,
      arrayOfNulls(0)
    )
    return try {
      converter.convert(response.errorBody()) as OTPLoginErrorResponse?
    } catch (e: IOException) {
      OTPLoginErrorResponse()
    }
  }

  @Suppress("TooGenericExceptionCaught")
  fun onFailureHelper(
    callback: OTPSoftenerCallback,
    t: Throwable,
    trackingId: String
  ) {
    try {
      throw ServiceHelpers.generateNetworkFailureException(t, "OTP_SOFTENER")
    } catch (e: Exception) {
      Logger.d(e)
      AnalyticLogger.logHandledException(e)
      AnalyticLogger.failUserflow("OTP_SOFTENER")
      callback.onOTPSoftenerFailure(trackingId)
    }
  }

  fun onSuccessHelper(
    response: Response<OTPSoftenerResponse>,
    callback: OTPSoftenerCallback,
    syf: Syf,
    trackingId: String
  ) {
    // A successful status with a null body reports a failure. With a body, authorization continues
    // and reports to the same callback.
    if (response.isSuccessful) {
      if (response.body() != null) {
        AnalyticLogger.leaveBreadcrumb("OTP_SOFTENER: Success")
        OTPAuthorizationService().authorizeUser(callback, syf)
      } else {
        callback.onOTPSoftenerFailure(trackingId)
      }
    } else if (!response.isSuccessful) {
      when (response.code()) {
        422 -> {
          // The error body is only decoded for 422, because only that status carries business
          // error codes that select a callback.
          val resp: OTPLoginErrorResponse? = parseError(response, syf)
          val businessErrors = resp?.businessErrors
          // An error body with no business errors is reported as a generic failure
          if (businessErrors != null) {
            // Only the first business error is checked; for example, a list holding the
            // one-attempt-left code and then the MFA-failed code calls oneOtpSoftenerAttemptLeft.
            // An empty list gives null here and lands in the null branch.
            val code: String? = businessErrors.firstOrNull()?.code
            when (code) {
              // Matching is on equal strings, so the one-attempt-left code does not match here
              // even though it begins with the MFA-failed code.
              OTPSoftenerRequest.OTP_SOFTENER_MFA_FAILED -> {
                AnalyticLogger.leaveBreadcrumb("OTP_SOFTENER: OTP Softener Failure, MFA Failed")
                callback.otpSoftenerMFAFailed(trackingId, OTPSoftenerRequest.OTP_SOFTENER_MFA_FAILED)
              }

              null -> {
                AnalyticLogger.leaveBreadcrumb("OTP_SOFTENER: OTP Softener Failure")
                callback.onOTPSoftenerFailure(trackingId)
              }

              OTPSoftenerRequest.OTP_SOFTENER_ONE_ATTEMPT_LEFT -> {
                AnalyticLogger.leaveBreadcrumb("OTP_SOFTENER: OTP Softener Failure, One Attempt Left")
                callback.oneOtpSoftenerAttemptLeft(trackingId, OTPSoftenerRequest.OTP_SOFTENER_ONE_ATTEMPT_LEFT)
              }

              OTPSoftenerRequest.OTP_SOFTENER_NO_ATTEMPTS_LEFT -> {
                AnalyticLogger.leaveBreadcrumb("OTP_SOFTENER: OTP Softener Failure, No Attempts Left")
                callback.noOtpSoftenerAttemptsLeft(trackingId, OTPSoftenerRequest.OTP_SOFTENER_NO_ATTEMPTS_LEFT)
              }

              OTPSoftenerRequest.OTP_SOFTENER_INVALID_METHOD -> {
                AnalyticLogger.leaveBreadcrumb("OTP_SOFTENER: OTP Softener Failure, Invalid Method")
                callback.otpSoftenerInvalidMethod(trackingId, OTPSoftenerRequest.OTP_SOFTENER_INVALID_METHOD)
              }

              else -> {
                AnalyticLogger.leaveBreadcrumb("OTP_SOFTENER: OTP Softener Failure")
                callback.onOTPSoftenerFailure(trackingId)
              }
            }
          } else {
            AnalyticLogger.leaveBreadcrumb("OTP_SOFTENER: OTP Softener Failure")
            callback.onOTPSoftenerFailure(trackingId)
          }
        }
        // Status 400 is treated as an expired session, with no attempt to read the error body.
        400 -> {
          AnalyticLogger.leaveBreadcrumb("OTP_SOFTENER: OTP Softener Session Expired")
          callback.otpSoftenerSessionExpired(trackingId)
        }
        else -> {
          AnalyticLogger.leaveBreadcrumb("OTP_SOFTENER: OTP Softener Failure")
          callback.onOTPSoftenerFailure(trackingId)
        }
      }
    }
    // Reached for every HTTP response. Network failures call failUserflow instead.
    AnalyticLogger.endUserflow("OTP_SOFTENER")
  }

  /**
   * Sends ssn as the request code. A single trackingId goes into the request and into every
   * failure callback, so each report can be matched to its call. Beginning the user flow first
   * lets the helpers either end it or fail it.
   */
  fun otpSoftener(
    callback: OTPSoftenerCallback,
    ssn: String,
    syf: Syf
  ) {
    AnalyticLogger.beginUserflow("OTP_SOFTENER")
    val sessionId = syf.sdkSettings.authenticationFlowSessionId
    val clientId = syf.sdkSettings.apigeeClientId
    val trackingId = CommonUtils.generateTransID()
    val request = OTPSoftenerRequest()
    request.code = ssn
    // The call is built and enqueued inside the sensor-data callback, so the request carries the
    // sensorData that this callback supplies.
    CommonUtils.getBmpSensorData { sensorData ->
      syf.unauthenticatedApigeeClient
        .otpSoftener(
          trackingId,
          AnalyticLogger.getSessionId(),
          sessionId,
          clientId,
          sensorData,
          request
        )
        .enqueue(object : Callback<OTPSoftenerResponse> {
          override fun onResponse(
            call: Call<OTPSoftenerResponse>,
            response: Response<OTPSoftenerResponse>
          ) {
            // The label qualifier points at the service instance, because a bare this here would
            // be the anonymous Callback object.
            this@OTPSoftenerService.onSuccessHelper(response, callback, syf, trackingId)
          }

          override fun onFailure(
            call: Call<OTPSoftenerResponse>,
            t: Throwable
          ) {
            this@OTPSoftenerService.onFailureHelper(callback, t, trackingId)
          }
        })
    }
  }
}
