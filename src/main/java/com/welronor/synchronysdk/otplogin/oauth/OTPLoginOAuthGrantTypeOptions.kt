package com.welronor.synchronysdk.otplogin.oauth

/**
 * The OAuth 2 grant types of the token call; value is the form field's text.
 */
enum class OTPLoginOAuthGrantTypeOptions(val value: String) {
    AUTHORIZATION_CODE("authorization_code")
}
