package settings

import com.welronor.synchronysdk.exceptions.SyfException

/**
 * A failed read or update of the push notification settings.
 */
class SolidSearchException : SyfException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
