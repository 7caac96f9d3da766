package logging

import android.util.Log

/** Logs the credit clients' failures under the caller's [tag]. */
open class AccountLogger {
    open fun error(tag: String, message: String? = null, throwable: Throwable? = null) {
        Log.e(tag, message ?: throwable?.message.orEmpty(), throwable)
    }

    open fun log(tag: String, message: String? = null, e: Throwable? = null) {
        Log.w(tag, message ?: e?.message.orEmpty(), e)
    }
}
