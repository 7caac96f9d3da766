/*
 * Maps service error codes to user-facing messages. fromCode sends both invalid-account codes to
 * INVALID_BANK. Any other code makes it throw an argument-less ApiErrorException, which the client
 * lets propagate in place of the original error.
 */
package com.welronor.onering.payments

import errors.ApiErrors

enum class PaymentMethodError(val msg: String) {
    INVALID_BANK(
        msg = "We were unable to validate the combination of account type, routing and account number. Please try again.",
    ),
    BANK_ALREADY_EXISTS(
        msg = "Sorry, this bank account has already been added. Please try again.",
    ),
    ADD_BANK_MAX_ATTEMPTS(
        msg = "You have reached the maximum number of attempts to enter your information. Please try again later.",
    );

    companion object {
        /**
         * Matching is exact and case-sensitive, so a code with a different case or extra
         * whitespace counts as unmapped.
         */
        internal fun fromCode(code: String): PaymentMethodError {
            return when (code) {
                "payment-method.invalid" -> INVALID_BANK
                "payment-method.account.invalid" -> INVALID_BANK
                "payment-method.exists" -> BANK_ALREADY_EXISTS
                "payment-method.account.locked" -> ADD_BANK_MAX_ATTEMPTS
                else -> throw ApiErrors.ApiErrorException()
            }
        }
    }
}
