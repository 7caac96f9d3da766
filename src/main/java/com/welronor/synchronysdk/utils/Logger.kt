/*
 * Implements the Logging interface over the AnalyticLogger analytics calls, and is the default
 * logger that the insert service and callback take. Most methods forward one to one.
 * leaveSuccessBreadcrumb formats a message and sends it through leaveBreadcrumb, and logSyfError
 * goes to ServiceHelpers instead.
 */
package com.welronor.synchronysdk.utils

import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.interfaces.Logging
import com.welronor.synchronysdk.models.common.BaseSyfResponse

/**
 * Centralized object for analytics logging.
 *
 * @suppress
 */
internal object Logger : Logging {
    /**
     * @see [AnalyticLogger.beginUserflow]
     */
    override fun beginUserFlow(name: String) {
        // Opens the named flow; FetchInsertsService calls this before it queues its download.
        AnalyticLogger.beginUserflow(name)
    }

    /**
     * @see [AnalyticLogger.endUserflow]
     */
    override fun endUserFlow(name: String) {
        AnalyticLogger.endUserflow(name)
    }

    /**
     * @see [AnalyticLogger.failUserflow]
     */
    override fun failUserFlow(name: String) {
        AnalyticLogger.failUserflow(name)
    }

    /**
     * @see [AnalyticLogger.leaveBreadcrumb]
     */
    override fun leaveBreadcrumb(text: String) {
        AnalyticLogger.leaveBreadcrumb(text)
    }

    /**
     * @see [AnalyticLogger.getSessionId]
     */
    override fun getSessionId(): String {
        return AnalyticLogger.getSessionId()
    }

    /**
     * @see [leaveBreadcrumb]
     */
    override fun leaveSuccessBreadcrumb(userFlow: String, transID: String) {
        // With user flow FETCH_INSERT and transaction ID t1, the breadcrumb reads "FETCH_INSERT:
        // Success, TransID: t1".
        leaveBreadcrumb("$userFlow: Success, TransID: $transID")
    }

    /**
     * @see [AnalyticLogger.logHandledException]
     */
    override fun logHandledException(t: Throwable) = AnalyticLogger.logHandledException(t)

    /**
     * @see [ServiceHelpers.logSyfError]
     */
    override fun logSyfError(
        response: BaseSyfResponse,
        userFlow: String,
        requestMethod: String,
        url: String
    ) = ServiceHelpers.logSyfError(response, userFlow, requestMethod, url)
}
