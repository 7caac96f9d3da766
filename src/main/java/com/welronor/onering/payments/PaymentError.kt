/*
 * Maps server business error codes to user-facing messages, and the constant's name is used as the
 * ApiErrorException code.
 */
package com.welronor.onering.payments

/**
 * Enum containing errors reported from make/schedule payment flows
 */
enum class PaymentError(val msg: String) {
    DUPLICATE_PAYMENT("Sorry, you already have a payment scheduled for this day. Try again."),
    GENERIC_ERROR("We are sorry, your payment was not successfully completed. Please check your payment details and try again.");

    companion object {
        fun fromCode(code: String): PaymentError {
            // Every code other than the duplicate-schedule one maps to GENERIC_ERROR, so codes
            // this enum doesn't know still get a message.
            return when (code) {
                "payment.scheduled.exists" -> DUPLICATE_PAYMENT
                else -> GENERIC_ERROR
            }
        }
    }
}
