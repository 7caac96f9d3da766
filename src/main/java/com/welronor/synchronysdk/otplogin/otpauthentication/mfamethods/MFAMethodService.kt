/*
 * Asks the service which MFA method applies to the current login and reports the outcome through
 * OTPLoginCallbacks. fetchMFAMethod opens the MFA_METHODS analytics userflow, waits for BMP sensor
 * data, then enqueues the request. Retrofit hands a reply to onSuccessHelper and a transport error
 * to onFailureHelper. One tracking id per call travels in the request and in every callback that
 * takes one. onSuccessHelper ends the userflow on every reply path, while onFailureHelper marks it
 * failed instead.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.mfamethods

import logging.Logger
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.otplogin.OTPLoginErrorResponse
import com.welronor.synchronysdk.otplogin.otpauthentication.mfamethods.MFAMethodResponse.Companion.MFA_METHOD_NOT_FOUND
import com.welronor.synchronysdk.otplogin.otpauthentication.mfamethods.MFAMethodResponse.Companion.MFA_OTP
import com.welronor.synchronysdk.otplogin.otpauthentication.mfamethods.MFAMethodResponse.Companion.MFA_OTP_SOFTENER
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.OTPLoginCallbacks
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

class MFAMethodService {

    /**
     * Turns a non-2xx error body into OTPLoginErrorResponse with the Apigee Retrofit converter. If
     * reading or converting throws IOException, it returns a fresh object from the no-argument
     * constructor, so the caller still has something to inspect.
     */
    private fun parseError(response: Response<*>, syf: Syf): OTPLoginErrorResponse? {
        val converter: Converter<ResponseBody, OTPLoginErrorResponse> = syf.apigeeRetrofit.responseBodyConverter(OTPLoginErrorResponse::class.java, arrayOfNulls<Annotation>(0))
        try {
            return converter.convert(response.errorBody())
        } catch (e: IOException) {
            return OTPLoginErrorResponse()
        }
    }

    fun fetchMFAMethod(callback: OTPLoginCallbacks, syf: Syf) {
        AnalyticLogger.beginUserflow("MFA_METHODS")

        // These settings are read now, before the sensor-data callback runs. The tracking id is
        // generated once, so the request and all callbacks share it.
        val authenticationFlowSessionId = syf.sdkSettings.authenticationFlowSessionId
        val apigeeClientId = syf.sdkSettings.apigeeClientId
        val trackingId = CommonUtils.generateTransID()

        // The HTTP call is built and enqueued only inside the sensor-data callback, so nothing is
        // sent until that data arrives.
        CommonUtils.getBmpSensorData { bmpSensorData ->
            syf.getUnauthenticatedApigeeClient()
                .fetchMFAMethods(
                    trackingId,
                    AnalyticLogger.getSessionId(),
                    authenticationFlowSessionId,
                    apigeeClientId,
                    bmpSensorData,
                )
                .enqueue(object : Callback<List<MFAMethodResponse>> {
                    override fun onResponse(call: Call<List<MFAMethodResponse>>, response: Response<List<MFAMethodResponse>>) {
                        // A fresh MFAMethod per response keeps phone numbers from carrying over
                        // between calls.
                        val mfaMethod = MFAMethod()
                        onSuccessHelper(response, callback, mfaMethod, syf, trackingId = trackingId)
                    }

                    override fun onFailure(call: Call<List<MFAMethodResponse>>, t: Throwable) {
                        onFailureHelper(callback, t, trackingId = trackingId)
                    }
                })
        }
    }

    /**
     * The exception built from t is thrown and caught at once. The catch block logs it, records it
     * as handled, fails the userflow and reports onMFAFailure. endUserflow is not called on this
     * path.
     */
    fun onFailureHelper(callback: OTPLoginCallbacks, t: Throwable, trackingId: String) {
        try {
            throw ServiceHelpers.generateNetworkFailureException(
                t,
                "MFA_METHODS",
            )
        } catch (e: Exception) {
            Logger.d(e)
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("MFA_METHODS")
            callback.onMFAFailure(trackingId)
        }
    }

    /**
     * Maps a reply to exactly one of noPhoneNumbers, onOTPRequired, onOTPSoftenerRequired,
     * cannotFindMFAMethods or onMFAFailure, then ends the userflow. mfaMethod is filled in here.
     */
    fun onSuccessHelper(response: Response<List<MFAMethodResponse>>, callback: OTPLoginCallbacks, mfaMethod: MFAMethod, syf: Syf, trackingId: String) {
        if (response.isSuccessful) {
            val responseBody = response.body()

            if (responseBody != null) {
                // The first element and its method list may be missing.
                mfaMethod.otpMethod = responseBody.firstOrNull()?.method?.firstOrNull()

                // An empty list means no phone numbers were returned.
                if (responseBody.isEmpty()) {
                    callback.noPhoneNumbers(trackingId)
                } else {
                    // Phone numbers are collected from every element in order, and null phones or
                    // numbers are skipped. Only the first element's first method picks the branch.
                    // Example: [{phone A, method [OTP_SOFTENER]}, {phone null, method [OTP]}]
                    // gives otpMethod OTP_SOFTENER and phones [A], so onOTPSoftenerRequired is
                    // called.
                    for (i in responseBody) {
                        i.phone?.phoneNumber?.let { ph -> mfaMethod.phoneNumbers.add(ph) }
                    }

                    // Left whenever the list is non-empty, even when the method below turns out to
                    // be unknown.
                    AnalyticLogger.leaveBreadcrumb("MFA_METHODS: Success")

                    when (mfaMethod.otpMethod) {
                        MFA_OTP -> {
                            callback.onOTPRequired(response, mfaMethod.phoneNumbers)
                            AnalyticLogger.leaveBreadcrumb("MFA_METHODS: Success, OTP")
                        }

                        MFA_OTP_SOFTENER -> {
                            callback.onOTPSoftenerRequired(response)
                            AnalyticLogger.leaveBreadcrumb("MFA_METHODS: Success, OTP Softener")
                        }

                        else -> {
                            // Unknown method strings land here, and so does a null otpMethod
                            // caused by a missing first method list.
                            callback.onMFAFailure(trackingId = trackingId)
                            AnalyticLogger.leaveBreadcrumb("MFA_METHODS: Failure")
                        }
                    }
                }
            } else {
                // A 2xx reply with a null body counts as a failure, not as no phone numbers.
                callback.onMFAFailure(trackingId = trackingId)
                AnalyticLogger.leaveBreadcrumb("MFA_METHODS: Failure")
            }
        } else if (!response.isSuccessful) {
            // Only a 422 is parsed for business errors; any other failing status goes straight to
            // onMFAFailure.
            if (response.code() == 422) {
                val errorResponse = parseError(response, syf)
                val businessErrors = errorResponse?.businessErrors

                if (businessErrors != null) {
                    // Only the first business error's code is compared, so a not-found code in a
                    // later position still gives onMFAFailure.
                    if (businessErrors.firstOrNull()?.code == MFA_METHOD_NOT_FOUND) {
                        callback.cannotFindMFAMethods(trackingId, MFA_METHOD_NOT_FOUND)
                        AnalyticLogger.leaveBreadcrumb("MFA_METHODS: Failure, MFA Method not found")
                    } else {
                        callback.onMFAFailure(trackingId = trackingId)
                        AnalyticLogger.leaveBreadcrumb("MFA_METHODS: Failure")
                    }
                } else {
                    callback.onMFAFailure(trackingId = trackingId)
                    AnalyticLogger.leaveBreadcrumb("MFA_METHODS: Failure")
                }
            } else {
                callback.onMFAFailure(trackingId = trackingId)
                AnalyticLogger.leaveBreadcrumb("MFA_METHODS: Failure")
            }
        }
        AnalyticLogger.endUserflow("MFA_METHODS")
    }
}
