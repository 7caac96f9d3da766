/*
 * Posts a new bank payment method built from an already validated AddPaymentAccount and returns
 * the id the service assigns. On an ApiErrorException it tries to read the error text as a
 * business-error body. If it finds a code, it swaps the exception for one built from
 * PaymentMethodError, so callers get a fixed message and the enum name. Otherwise the original
 * exception is rethrown.
 */
package com.welronor.onering.payments

import com.welronor.onering.core.networking.credit.AbstractCreditClient
import com.welronor.onering.core.networking.credit.RequestIds
import com.welronor.onering.core.networking.credit.setRequestId
import errors.ApiErrors.ApiErrorException
import io.ktor.client.call.body
import io.ktor.client.request.accept
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

object PaymentMethodClient {
    /**
     * Built on first use and shared by every call. Lenient parsing accepts loosely formed JSON in
     * error bodies.
     */
    private val json by lazy { Json { isLenient = true } }

    /**
     * As an extension it can reach the receiver's client. with(addPayment) brings the account's
     * fields into scope for the request body.
     */
    suspend fun AbstractCreditClient.addPaymentMethod(
        addPayment: AddPaymentAccount
    ): String = with(addPayment) {
        try {
            client.post("/v1/credit/billing/payments/methods") {
                accept(ContentType.Application.Json)
                contentType(ContentType.Application.Json)

                // Each request gets a fresh random id.
                setRequestId(RequestIds.generateRandomId())

                setBody(
                    AddPaymentMethodRequestBody(
                        accountId = accountId.value,
                        accountIdType = accountIdType.value,
                        paymentMedium = paymentMedium?.name,
                        paymentMethod = AddPaymentMethodRequestBody.PaymentMethod(
                            accountNumber = accountNumber,
                            routingNumber = routingTransitNumber,
                            type = accountType.name,
                            nickname = nickname,
                        ),
                    )
                )
            }.body<AddPaymentMethodResponseBody>().paymentMethod.id
        } catch (t: ApiErrorException) {
            // Convert payment-method errors to payment codes
            val errorBody = t.errorText
            if (errorBody != null) {
                // A body that does not decode to this shape falls through to rethrow t.
                val body = try {
                    json.decodeFromString<AddPaymentAccountUnprocessableResponseBody>(errorBody)
                } catch (e: IllegalArgumentException) {
                    // kotlinx.serialization failures are IllegalArgumentException subclasses, so
                    // malformed or mismatched bodies land here.
                    null
                }
                // Only the first business error is used. With no errors or a null list, code stays
                // null and t is rethrown.
                val code = body?.businessErrors?.firstOrNull()?.code
                if (code != null) {
                    // Retrieve mapped error to either throw ApiErrorException
                    // with correct error message or ApiErrorException without a body if
                    // not mapped.
                    val mapped = PaymentMethodError.fromCode(code)
                    // Thrown from inside the catch, so it leaves the function and is not caught
                    // again.
                    throw ApiErrorException(mapped.msg, mapped.name)
                }
            }
            throw t
        }
    }
}
