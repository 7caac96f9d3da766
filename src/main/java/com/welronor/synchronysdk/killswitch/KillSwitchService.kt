/*
 * Runs a two-step killswitch check over Retrofit. checkAppKillSwitch reads the host app's version
 * from the package manager, requests the app killswitch data and hands the response to
 * KillSwitchResponseHelper. An update found there goes straight to the callback; a null result, a
 * network failure, unreadable version info or an empty URL passes control on to checkSdkKillSwitch
 * instead. The SDK step compares against version values fixed in this class and ends the chain by
 * calling the callback with either an update or an OK response. Each step runs inside an analytics
 * user flow that is begun first and then ended or failed.
 */
package com.welronor.synchronysdk.killswitch

import timber.log.Timber
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.killswitch.interfaces.syfcallbacks.KillSwitchCallback
import com.welronor.synchronysdk.killswitch.models.responses.KillSwitchResponse
import com.welronor.synchronysdk.killswitch.responses.KillSwitchAppVersionOkResponse
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Checks the app killswitch endpoint and then the SDK killswitch endpoint, reporting an
 * available update or an OK version to the callback.
 */
internal class KillSwitchService(val syf: Syf) {
    /**
     * Can be called directly or as the fallback from every path out of checkAppKillSwitch, so it
     * always ends the chain itself.
     */
    fun checkSdkKillSwitch(callback: KillSwitchCallback) {
        AnalyticLogger.beginUserflow("SDK_KILLSWITCH")
        val headers = CommonUtils.generateHeader(syf.deviceId)
        val sessionId = headers?.syfSessionId
        val requestTrackingId = headers?.syfRequestTrackingId

        val installedSdkVersionNumber = "2.27.0"

        // Kept as a string and parsed to Int only when the response arrives.
        val installedSdkVersionCode = "3640"
        val killSwitchObservable = syf.sdkSettings.getKillSwitchClient().getKillSwitchData(
            syf.sdkSettings.getSdkKillSwitchUrl(),
            sessionId,
            requestTrackingId
        )

        // The request runs asynchronously, so the callback fires later on Retrofit's callback
        // thread, not before this method returns.
        killSwitchObservable.enqueue(object : Callback<KillSwitchResponse> {
            override fun onResponse(call: Call<KillSwitchResponse>, response: Response<KillSwitchResponse>) {
                val killSwitchData = KillSwitchResponseHelper.killSwitchOnSuccessHelper(
                    response,
                    "sdkComponent",
                    installedSdkVersionNumber,
                    Integer.parseInt(installedSdkVersionCode)
                )
                AnalyticLogger.endUserflow("SDK_KILLSWITCH")
                // A null helper result covers a bad status, a non-zero response code, no versions
                // or no live entry, and all of these report OK.
                killSwitchData
                    ?.also { callback.onKillSwitchAppUpdateAvailableResponse(it) }
                    ?: callback.onKillSwitchAppVersionOKResponse(KillSwitchAppVersionOkResponse())
            }

            override fun onFailure(call: Call<KillSwitchResponse>, t: Throwable) {
                try {
                    // Throwing and catching here routes the built exception through the same
                    // logging path as any exception the builder itself might raise.
                    throw ServiceHelpers.generateNetworkFailureException(t, "SDK_KILLSWITCH")
                } catch (e: Exception) {
                    AnalyticLogger.logHandledException(e)
                    Timber.d(e)
                    AnalyticLogger.failUserflow("SDK_KILLSWITCH")
                    // A failed SDK check still reports OK, so a network error never blocks the SDK
                    // from running.
                    callback.onKillSwitchAppVersionOKResponse(KillSwitchAppVersionOkResponse())
                }
            }
        })
    }

    fun checkAppKillSwitch(callback: KillSwitchCallback) {
        AnalyticLogger.beginUserflow("APP_KILLSWITCH")
        // A null URL makes this test false, so only an empty string skips the app request.
        if (syf.sdkSettings.getAppKillSwitchUrl()?.isEmpty() == true) {
            AnalyticLogger.endUserflow("APP_KILLSWITCH")
            checkSdkKillSwitch(callback)
            return
        }

        val packageName = syf.sdkSettings.getContext().packageName
        val installedAppVersionNumber: String
        val installedAppVersionCode: Int
        try {
            // A null versionName throws here and is handled by the catch below like any other
            // lookup failure.
            installedAppVersionNumber =
                syf.sdkSettings.getContext().packageManager.getPackageInfo(packageName, 0).versionName!!

            // The long version code is narrowed to Int for the killswitch comparison
            installedAppVersionCode =
                syf.sdkSettings.getContext().packageManager.getPackageInfo(packageName, 0).longVersionCode.toInt()
        } catch (e: Exception) {
            // The user flow is marked failed rather than ended before falling back to the SDK
            // check.
            AnalyticLogger.failUserflow("APP_KILLSWITCH")
            checkSdkKillSwitch(callback)
            return
        }

        val headers = CommonUtils.generateHeader(syf.deviceId)
        val sessionId = headers?.syfSessionId
        val requestTrackingId = headers?.syfRequestTrackingId

        syf.sdkSettings.getKillSwitchClient().getKillSwitchData(
            syf.sdkSettings.getAppKillSwitchUrl(),
            sessionId,
            requestTrackingId
        ).enqueue(object : Callback<KillSwitchResponse> {
            override fun onResponse(call: Call<KillSwitchResponse>, response: Response<KillSwitchResponse>) {
                val responseStatus = KillSwitchResponseHelper.killSwitchOnSuccessHelper(
                    response,
                    "appComponent",
                    installedAppVersionNumber,
                    installedAppVersionCode
                )
                AnalyticLogger.endUserflow("APP_KILLSWITCH")
                // Only a live app killswitch stops the chain; otherwise the SDK check runs next
                // and delivers the final callback.
                responseStatus?.let {
                    callback.onKillSwitchAppUpdateAvailableResponse(it)
                } ?: checkSdkKillSwitch(callback)
            }

            override fun onFailure(call: Call<KillSwitchResponse>, t: Throwable) {
                try {
                    throw ServiceHelpers.generateNetworkFailureException(t, "APP_KILLSWITCH")
                } catch (e: Exception) {
                    AnalyticLogger.logHandledException(e)
                    Timber.d(e)
                    AnalyticLogger.failUserflow("APP_KILLSWITCH")
                    // Unlike the SDK step, an app network failure is not reported as OK but
                    // continues to the SDK check.
                    checkSdkKillSwitch(callback)
                }
            }
        })
    }
}
