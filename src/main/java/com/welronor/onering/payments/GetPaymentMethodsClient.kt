/*
 * Fetches an account's payment methods with a GET on the credit client, sending a fresh request
 * id, the account parameters and a fixed bankChannel value, then decodes the reply into
 * GetPaymentMethodsResponseBody and maps it to PaymentAccount values.
 */
package com.welronor.onering.payments

import app.account.PaymentAccount
import com.welronor.onering.core.networking.credit.AbstractCreditClient
import com.welronor.onering.core.networking.credit.RequestIds
import com.welronor.onering.core.networking.credit.setRequestId
import com.welronor.onering.core.networking.credit.setAccountIdParameter
import com.welronor.onering.core.networking.credit.setAccountIdTypeParameter
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

internal object GetPaymentMethodsClient {
    suspend fun getPaymentMethods(
        client: AbstractCreditClient,
        request: GetPaymentAccounts
    ): List<PaymentAccount> {
        val path = "/v1/credit/billing/payments/methods"
        val creditClient = client.client
        val body = creditClient.get(path) {
            setRequestId(RequestIds.generateRandomId())
            setAccountIdParameter(request.accountId)
            setAccountIdTypeParameter(request.accountIdType)
            parameter("bankChannel", "DIGITAL")
        }.body<GetPaymentMethodsResponseBody>()
        // Unlike cancelPayment, API errors are not caught here and reach the caller as thrown.
        return body.toPaymentMethods()
    }
}
