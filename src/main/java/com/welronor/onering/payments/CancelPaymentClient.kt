/*
 * Sends a DELETE for one payment through the shared credit HTTP client, tagging it with a fresh
 * request id and the account parameters, and replaces any API error with a single generic message.
 */
package com.welronor.onering.payments

import errors.ApiErrors.ApiErrorException
import com.welronor.onering.core.networking.credit.AbstractCreditClient
import com.welronor.onering.core.networking.credit.RequestIds
import com.welronor.onering.core.networking.credit.setRequestId
import com.welronor.onering.core.networking.credit.setAccountIdParameter
import com.welronor.onering.core.networking.credit.setAccountIdTypeParameter
import io.ktor.client.request.delete

internal object CancelPaymentClient {
    suspend fun cancelPayment(client: AbstractCreditClient, request: CancelPayment) {
        // Only ApiErrorException is caught and rethrown with a fixed message and code; other
        // exceptions pass through unchanged.
        try {
            val path = "/v1/credit/billing/payments/${request.paymentId}"
            val creditClient = client.client
            creditClient.delete(path) {
                // A new random id is generated on each call.
                setRequestId(RequestIds.generateRandomId())
                setAccountIdParameter(request.accountId)
                setAccountIdTypeParameter(request.accountIdType)
            }
        } catch (ex: ApiErrorException) {
            // Any API error is reported to the user as a generic failure
            throw ApiErrorException(
                "We are unable to cancel your payment at this time. Please try again later.",
                "GENERIC_ERROR"
            )
        }
    }
}
