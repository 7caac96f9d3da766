/*
 * A ConnectException that also carries an optional cause, defaulting to null.
 */
package app.exceptions

import java.net.ConnectException

class NetworkConnectException(message: String,
                              override val cause: Throwable? = null) : ConnectException(message) {

}
