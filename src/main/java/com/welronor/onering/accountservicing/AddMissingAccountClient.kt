/*
 * Sends an add-missing-account POST through the credit client's HTTP client and turns a failure
 * into a more specific ApiErrorException. The request carries accountIdType as a query parameter
 * and sends the account number, SSN and date of birth in a JSON body under cipher.-prefixed keys.
 * When the call throws ApiErrorException, its errorText is decoded and the first business error
 * code goes to AddAccountErrorMapper. With no text, an undecodable body or no codes, a generic
 * error is thrown instead. A successful call returns nothing because the response is never read.
 */
package com.welronor.onering.accountservicing

import errors.ApiErrors
import com.welronor.onering.core.networking.credit.AbstractCreditClient
import com.welronor.onering.core.networking.credit.RequestIds
import com.welronor.onering.core.networking.credit.setRequestId
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.client.request.accept
import kotlinx.serialization.json.Json

internal object AddMissingAccountClient {

    /**
     * Built lazily, so the Json instance is created once on first use; ignoreUnknownKeys lets
     * extra fields in an error body through without failing the decode.
     */
    private val json: Json by lazy { createJson() }

    private fun createJson() = Json {
        this.ignoreUnknownKeys = true
    }

    suspend fun addMissingAccount(
        creditClient: AbstractCreditClient,
        addMissingAccountRequest: AddMissingAccountRequest,
    ) {
        try {
            val httpClient = creditClient.client

            httpClient.post {
                url("v1/credit/accounts/mismatch/addMissingAccount")
                accept(ContentType.Application.Json)
                contentType(ContentType.Application.Json)
                setRequestId(RequestIds.generateRandomId())
                parameter("accountIdType", addMissingAccountRequest.accountIdType)
                val body = AddMissingAccountRequestBody(
                    accountNumber = addMissingAccountRequest.accountNumber,
                    ssn = addMissingAccountRequest.ssn,
                    dateOfBirth = addMissingAccountRequest.dateOfBirth
                )
                setBody(body)
            }
        } catch (e: ApiErrors.ApiErrorException) {
            // Map the first business error code of the error body to a specific error
            val responseBody = e.errorText?.let {
                // A body that does not decode as UnprocessableResponseBody is turned into the
                // generic error.
                try {
                    json.decodeFromString<UnprocessableResponseBody>(it)
                } catch (se: IllegalArgumentException) {
                    null
                }
            }
            val code = responseBody?.businessErrors?.firstOrNull()?.code
            if (code != null) {
                throw AddAccountErrorMapper.fromCode(code)
            } else {
                throw ApiErrors.ApiErrorException(
                    msg = "We are unable to add the account at this time. Please try again later.",
                    code = "GENERIC_ERROR"
                )
            }
        }
    }
}
