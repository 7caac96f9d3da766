/*
 * Holds the two delivery mode strings, text and call, as compile-time constants.
 */
package com.welronor.synchronysdk.constants

object DigitalCardOtpDeliveryModes {
    const val TEXT = "text"
    const val CALL = "call"
}
