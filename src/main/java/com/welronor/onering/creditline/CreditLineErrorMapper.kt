/*
 * Translates backend error code strings into ApiErrorException values whose message and code come
 * from the nested ErrorReason enum. Known codes produce an exception value for the caller to
 * throw. Any other code throws a default ApiErrorException at once.
 */
package com.welronor.onering.creditline

import errors.ApiErrors.ApiErrorException

object CreditLineErrorMapper {
    /**
     * Codes 610003 and 610004 both yield INVALID_CARD_STATUS, so callers cannot tell them apart
     * after mapping.
     */
    fun fromCode(
        code: String
    ) = when (code) {
        "600001" -> ApiErrorException(
            msg = ErrorReason.REQUESTED_LIMIT_TOO_LOW.msg,
            code = ErrorReason.REQUESTED_LIMIT_TOO_LOW.name,
        )

        "600019" -> ApiErrorException(
            msg = ErrorReason.REFERRAL.msg,
            code = ErrorReason.REFERRAL.name,
        )

        "600020" -> ApiErrorException(
            msg = ErrorReason.DECLINE.msg,
            code = ErrorReason.DECLINE.name,
        )

        "610003" -> ApiErrorException(
            msg = ErrorReason.INVALID_CARD_STATUS.msg,
            code = ErrorReason.INVALID_CARD_STATUS.name,
        )

        "610004" -> ApiErrorException(
            msg = ErrorReason.INVALID_CARD_STATUS.msg,
            code = ErrorReason.INVALID_CARD_STATUS.name,
        )

        // Unknown codes are raised rather than returned
        else -> throw ApiErrorException()
    }

    /**
     * The exception code is the constant's name, for example DECLINE, and msg is the text shown to
     * the user. REFERRAL and INVALID_CARD_STATUS carry identical text.
     */
    enum class ErrorReason(val msg: String) {
        DECLINE("Your request for a credit limit increase has been denied. You will receive a letter in 7-10 business days explaining the reason for the decision."),
        REFERRAL("A credit limit increase for this account is not available at this time.\\n\\nPlease contact customer service for more details."),
        INVALID_CARD_STATUS("A credit limit increase for this account is not available at this time.\\n\\nPlease contact customer service for more details."),
        REQUESTED_LIMIT_TOO_LOW("Please enter the new credit limit at least greater than 50 dollars from the current credit limit.")
    }
}
