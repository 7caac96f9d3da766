/*
 * Lists the allowed payment options. Each value is the same text as its constant name, so it can
 * be used as a paymentOption string.
 */
package com.welronor.synchronysdk.autopay.enrollment.interfaces

enum class AutoPayPaymentOption(val value: String) {
    MINIMUM_PAYMENT_DUE("MINIMUM_PAYMENT_DUE"),
    STATEMENT_BALANCE("STATEMENT_BALANCE"),
    USER_ENTERED_AMOUNT("USER_ENTERED_AMOUNT"),
    NEW_MINIMUM_MONTHLY_DUE("NEW_MINIMUM_MONTHLY_DUE")
}
