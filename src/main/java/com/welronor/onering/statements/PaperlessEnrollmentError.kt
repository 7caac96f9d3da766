/*
 * Maps service error codes to user-facing enrollment errors, each carrying its display message.
 */
package com.welronor.onering.statements

enum class PaperlessEnrollmentError(val msg: String) {

    HOUR_24_BLOCK(""),
    EMAIL_REQUIRED("A valid email address is required in order to enroll in Paperless Statements."),
    GENERIC_ERROR("We are unable to complete your request at this time. Please try again later.");

    companion object {
        /**
         * Only the two listed codes get specific entries; any other code falls back to
         * GENERIC_ERROR, so this never fails.
         */
        fun fromCode(code: String): PaperlessEnrollmentError {
            return when (code) {
                "600015" -> HOUR_24_BLOCK
                "600017" -> EMAIL_REQUIRED
                else -> GENERIC_ERROR
            }
        }
    }
}
