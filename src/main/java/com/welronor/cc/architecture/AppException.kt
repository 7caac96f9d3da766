/*
 * Defines an app Throwable with an optional message, plus one shared instance with no message.
 */
package com.welronor.cc.architecture

open class AppException(override val message: String? = null) : Throwable(message) {
    object UnspecifiedException : AppException()
}
