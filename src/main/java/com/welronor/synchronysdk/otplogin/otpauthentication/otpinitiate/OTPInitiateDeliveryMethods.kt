/*
 * Two delivery choices, each paired with a fixed string value.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate

enum class OTPInitiateDeliveryMethods(val value: String) {
    TEXT("Text"),
    CALL("Call")
}
