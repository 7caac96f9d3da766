/*
 * Converts a decoded payment-methods reply into PaymentAccount values, one per entry and in the
 * same order, turning string fields into enums.
 */
package com.welronor.onering.payments

import app.account.PaymentAccount
import app.account.PaymentAccount.BillPayStatus
import app.account.PaymentAccount.PaymentMedium
import app.account.PaymentAccountType

/**
 * valueOf throws IllegalArgumentException for a type name with no matching constant; rejected true
 * gives NOT_AVAILABLE, false gives ACTIVE, and null stays null.
 */
fun GetPaymentMethodsResponseBody.PaymentMethod.toPaymentMethod() =
    PaymentAccount(
        id,
        bankAccountNumberLast4,
        PaymentAccountType.valueOf(type),
        name,
        rejected?.let {if (it) BillPayStatus.NOT_AVAILABLE else BillPayStatus.ACTIVE},
        nickname,
        bankRoutingNumber,
        toPaymentType()
    )

fun GetPaymentMethodsResponseBody.PaymentMethod.toPaymentType(): PaymentMedium? {
    // An unknown medium string yields null rather than an error.
    return when (paymentMedium) {
        "CREDIT_CARD" -> PaymentMedium.CREDIT_CARD
        "PINLESS_DEBIT_CARD" -> PaymentMedium.PINLESS_DEBIT_CARD
        "E_CHECK" -> PaymentMedium.E_CHECK
        else -> null
    }
}

fun GetPaymentMethodsResponseBody.toPaymentMethods() =
    paymentMethods.map { it.toPaymentMethod() }
