/*
 * Turns a failed response into a typed exception and reports it, and also supplies request headers
 * and random request IDs. logResponse forwards to logFailure without a cause. logFailure builds a
 * message, picks the exception class from the user-flow name, then passes the exception to the
 * analytics logger, the app logger and the user-flow failure tracker. buildHeader and
 * generateRequestId share no state with the reporting path.
 */
package app.analytics3

import zalvolin.analytics.ScreenAnalytics
import android.content.Context
import com.newrelic.agent.android.NewRelic
import com.welronor.cc.isNotEmpty
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.exceptions.SyfException
import com.welronor.synchronysdk.models.common.Header
import com.welronor.synchronysdk.utils.CommonUtils
import logging.Logger
import search.ProviderSearchException
import settings.SolidSearchException

class ErrorReporter private constructor() {

    /**
     * The constructor is private and init throws, so no instance can exist; callers use only the
     * companion's static members.
     */
    init {
        throw IllegalStateException("Utility class")
    }

    companion object {

        @JvmStatic
        fun logResponse(
            analyticsManager: ScreenAnalytics,
            responseCode: String,
            responseDesc: String,
            detail: String?,
            userFLow: String?,
            responseMethod: String?,
            url: String?
        ) {
            logFailure(analyticsManager, responseCode, responseDesc, detail, userFLow, null, responseMethod, url)
        }

        @JvmStatic
        fun logFailure(
            analyticsManager: ScreenAnalytics,
            responseCode: String,
            responseDesc: String,
            detail: String?,
            userFLow: String?,
            exception: Throwable?,
            responseMethod: String?,
            url: String?
        ) {
            // Worked example: code 500, description Server Error, detail timeout and flow LOGIN
            // give "500: Server Error, timeout, UserFlow: LOGIN" when both extras pass isNotEmpty.
            var errorDetails = "$responseCode: $responseDesc"
            if (isNotEmpty(detail)) {
                errorDetails = "$errorDetails, $detail"
            }
            if (isNotEmpty(userFLow)) {
                errorDetails = "$errorDetails, UserFlow: $userFLow"
            }
            // Push-notification settings flows map to SolidSearchException, the listed
            // SOLID_SEARCH flows to ProviderSearchException, and any other flow, null included, to
            // SyfException; the cause is attached only when one was given.
            val syfException: SyfException = when (userFLow) {
                "GET_PUSH_NOTIFICATION_SETTINGS",
                "UPDATE_PUSH_NOTIFICATION_SETTINGS" ->
                    if (exception != null) {
                        SolidSearchException(errorDetails, exception)
                    } else {
                        SolidSearchException(errorDetails)
                    }
                "SOLID_SEARCH_GET_PROFESSIONS",
                "SOLID_SEARCH_GENERIC_GET_SPECIFIC_PROVIDER",
                "SOLID_SEARCH_FIND_PROVIDER_BY_NAME_AND_ZIP",
                "SOLID_SEARCH_FIND_PROVIDER_BY_NAME",
                "SOLID_SEARCH_FIND_PROVIDER_BY_NAME_AND_LATLONG_AND_PROFESSION",
                "SOLID_SEARCH_FIND_PROVIDER_BY_NAME_AND_ZIP_AND_PROFESSION",
                "SOLID_SEARCH_FIND_PROVIDER_BY_ZIP",
                "SOLID_SEARCH_GET_SPECIFIC_PROVIDER_BY_SALESFORCE_ID",
                "SOLID_SEARCH_GET_SPECIFIC_PROVIDER_BY_MERCHANT_ID",
                "SOLID_SEARCH_GENERIC_FIND_PROVIDER",
                "SOLID_SEARCH_FIND_PROVIDER_BY_LATLONG",
                "SOLID_SEARCH_FIND_PROVIDER_BY_NAME_AND_LATLONG" ->
                    if (exception != null) {
                        ProviderSearchException(errorDetails, exception)
                    } else {
                        ProviderSearchException(errorDetails)
                    }
                else -> if (exception != null) {
                    SyfException(errorDetails, exception)
                } else {
                    SyfException(errorDetails)
                }
            }
            try {
                // The value is statically a SyfException, so the catch below always receives it.
                throw syfException
            } catch (exception : SyfException) {
                AnalyticLogger.logHandledException(exception)

                Logger.debug(exception)

                // The network-failure log needs both method and URL; otherwise only the
                // handled-exception and debug logs run before the flow is failed.
                if (responseMethod != null && url != null) {
                    Logger.error("Noticed Failure - url: $url; responseMethod: $responseMethod; Exception: $exception")
                    // A token still holding its placeholder counts as not set.
                    if (isNotEmpty("YOUR_NEW_RELIC_APP_TOKEN".takeUnless { it.startsWith("YOUR_") })) {
                        NewRelic.noticeNetworkFailure(url, responseMethod, System.nanoTime(), System.nanoTime(), exception)
                    }
                }
                AnalyticLogger.failUserflow(userFLow)
            }
        }

        @JvmStatic
        fun buildHeader(channel: String?, context: Context?): Header {
            val deviceIdentifier = CommonUtils.getDeviceIdentifier(context)
            val header = CommonUtils.generateHeader(deviceIdentifier)
            // Replaces the header's channel with the argument, which may be null.
            header.channel = channel
            return header
        }

        @JvmStatic
        fun generateRequestId(): Int {
            // Math.random is in [0, 1), so the product truncates to 0..89,999,999 and the sum
            // falls in 10,000,000..99,999,999, always eight digits; 0.5 gives 55,000,000. IDs are
            // not guaranteed unique.
            return Math.random().times(90_000_000).toInt().plus(10_000_000)
        }
    }

}
