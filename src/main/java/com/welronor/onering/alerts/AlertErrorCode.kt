package com.welronor.onering.alerts

/**
 * Error code for alerts
 * @property msg alerts error message
 */
internal enum class AlertErrorCode(val msg: String) {

    INVALID_EMAIL_OR_MOBILE_NUMBER("Invalid email address or mobile number"),
    ACCOUNT_INELIGIBLE("This card number is not eligible to register"),
    GENERIC_ERROR("UNKNOWN");

    /**
     * to change the [code] to corresponding [AlertErrorCode]
     */
    internal companion object {
        /**
         * Any code not listed here maps to GENERIC_ERROR, whose msg is the literal UNKNOWN rather
         * than user-facing text.
         */
        fun fromCode(code: String): AlertErrorCode {
            return when (code) {
                "account.ineligible" -> ACCOUNT_INELIGIBLE
                "account.email-mobile.invalid" -> INVALID_EMAIL_OR_MOBILE_NUMBER
                else -> GENERIC_ERROR
            }
        }
    }
}
