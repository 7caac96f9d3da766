/*
 * Hands each payment request, together with the credit client, to the matching payment client or
 * service, and wraps every call in runSuspendCatching. Nothing is kept between calls, so the
 * methods can be called in any order.
 */
package com.welronor.onering.payments

import com.welronor.onering.core.networking.credit.AbstractCreditClient
import com.welronor.onering.core.runSuspendCatching

object ReportService {
    suspend fun submitPayment(client: AbstractCreditClient, request: AddPayment) =
        runSuspendCatching { AddPaymentService.addPayment(client, request) }

    /**
     * The with block puts PaymentMethodClient in scope, so its addPaymentMethod can be called on
     * client with the client as the receiver.
     */
    suspend fun addPaymentMethod(client: AbstractCreditClient, request: AddPaymentAccount) =
        runSuspendCatching { with(PaymentMethodClient) { client.addPaymentMethod(request) } }

    suspend fun cancelPayment(client: AbstractCreditClient, request: CancelPayment) =
        runSuspendCatching { CancelPaymentClient.cancelPayment(client, request) }

    suspend fun getPaymentMethods(client: AbstractCreditClient, request: GetPaymentAccounts) =
        runSuspendCatching { GetPaymentMethodsClient.getPaymentMethods(client, request) }
}
