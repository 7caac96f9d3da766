/*
 * Builds a SocketTimeoutException with a message and attaches the given cause, which may be null,
 * via initCause.
 */
package app.exceptions

import java.net.SocketTimeoutException

object TimeoutExceptions {

    @JvmStatic
    fun createTimeoutException(message: String, cause: Throwable?): SocketTimeoutException {
        val exception = SocketTimeoutException(message)
        exception.initCause(cause)
        return exception
    }
}
