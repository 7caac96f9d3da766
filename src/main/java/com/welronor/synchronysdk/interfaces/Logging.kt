package com.welronor.synchronysdk.interfaces

import com.welronor.synchronysdk.models.common.BaseSyfResponse

/**
 * Interface for setting up helpful logging methods for Analytic loggers to use
 */
interface Logging {

    /**
     * Log an exception that was handled
     */
    fun logHandledException(throwable: Throwable)

    /**
     * Log an error that was returned in the standard error response format
     */
    fun logSyfError(response: BaseSyfResponse, userFlow: String, requestMethod: String, url: String)

    /**
     * Begin a user flow
     */
    fun beginUserFlow(flowName: String)

    /**
     * Fail a user flow
     */
    fun failUserFlow(flowName: String)

    /**
     * End a user flow successfully
     */
    fun endUserFlow(flowName: String)

    /**
     * Leave a breadcrumb used in analytics to follow what the user was doing
     */
    fun leaveBreadcrumb(message: String)

    /**
     * Leave a breadcrumb when a user flow succeeded
     */
    fun leaveSuccessBreadcrumb(userFlow: String, transID: String)

    /**
     * Get the current session id from the Analytic logger
     */
    fun getSessionId(): String
}
