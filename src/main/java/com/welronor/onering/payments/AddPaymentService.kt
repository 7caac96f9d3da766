/*
 * Posts a payment to the credit billing endpoint and returns the payment id from the response. If
 * the call fails with an ApiErrorException, the error text is decoded with a lenient Json. The
 * code of the first business error then goes through PaymentError.fromCode and comes back as a new
 * ApiErrorException. When no such code is found, the generic payment error is thrown.
 */
package com.welronor.onering.payments

import com.welronor.onering.core.networking.credit.AbstractCreditClient
import com.welronor.onering.core.networking.credit.RequestIds
import com.welronor.onering.core.networking.credit.setRequestId
import errors.ApiErrors.ApiErrorException
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.client.request.accept
import kotlinx.serialization.json.Json

/**
 * Namespace for add payment service.
 */
internal object AddPaymentService {

    /**
     * Built on first access, so no Json instance is made until an error body has to be parsed.
     */
    private val lazyJson = lazy { createJson() }

    private val json
        get() = lazyJson.value

    private fun createJson() = Json {
        // Error bodies may hold fields besides businessErrors, and without this setting decoding
        // them would throw, losing the specific error code.
        ignoreUnknownKeys = true
    }

    /**
     * Use ktor client to POST a request to schedule a payment
     * Expect a AddPaymentRequestBody that has
     *  accountId: String,
     *  accountIdType: String,
     *  amount: String,
     *  date: String,
     *  paymentMethod: PaymentMethod,
     *  mediumType: String?
     *
     * Expect to receive a AddPaymentResponseBody from server
     *  paymentId: String
     *
     * Throws ApiErrorException with code
     */
    suspend fun addPayment(client: AbstractCreditClient, payment: AddPayment): String? {
        try {
            return client.client
                .post {
                    url("/v1/credit/billing/payments")
                    accept(ContentType.Application.Json)
                    contentType(ContentType.Application.Json)
                    setRequestId(RequestIds.generateRandomId())
                    // The date is sent as the New York calendar day of the chosen instant, so an
                    // instant at 03:00 UTC becomes the previous day.
                    setBody<AddPaymentRequestBody>(AddPaymentRequestBody(
                        accountId = payment.accountId.value,
                        accountIdType = payment.accountIdType.value,
                        amount = payment.amount.value,
                        date = payment.date.toNewYorkDate().toString(),
                        paymentMethod = AddPaymentRequestBody.PaymentMethod(
                            payment.paymentAccountId
                        ),
                        paymentMedium = payment.paymentMedium?.name
                    ))
                }
                .body<AddPaymentResponseBody>()
                .paymentId
        } catch (err: ApiErrorException) {
            err.errorText?.let { responseBody ->
                (try {
                    json.decodeFromString(AddPaymentUnprocessableResponseBody.serializer(), responseBody)
                } catch (e: IllegalArgumentException) {
                    null
                })
                    ?.businessErrors
                    ?.firstOrNull()
                    ?.let { businessError ->
                        businessError.code?.let { code ->
                            val paymentError = PaymentError.fromCode(code)
                            // The throw leaves the catch block from inside the let chain, so the
                            // generic throw below runs only when no business error code was
                            // decoded.
                            throw ApiErrorException(paymentError.msg, paymentError.name)
                        }
                    }
            }

            throw ApiErrorException(PaymentError.GENERIC_ERROR.msg, PaymentError.GENERIC_ERROR.name)
        }
    }
}
