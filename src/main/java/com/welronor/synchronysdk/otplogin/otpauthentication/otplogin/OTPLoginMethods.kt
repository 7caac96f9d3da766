/*
 * Declares the OTP login entry point; results arrive through OTPLoginCallbacks.
 */
package com.welronor.synchronysdk.otplogin.otpauthentication.otplogin

interface OTPLoginMethods {
    fun otpLogin(
        callback: OTPLoginCallbacks,
        username: String,
        password: String,
        saveAccessToken: Boolean
    )
}
