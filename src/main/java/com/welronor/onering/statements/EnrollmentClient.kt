/*
 * Reads an account's statement enrollment: sends a GET carrying a fresh request id and the
 * account's id and id type through the credit client's HTTP client, then maps the decoded body
 * with StatementsResponseMapper. Any ApiErrorException is replaced by a new one whose message and
 * name come from StatementsErrorCode. That uses the first business error code in the error text
 * when it decodes, and GENERIC_ERROR otherwise. Other exceptions pass through unchanged.
 */
package com.welronor.onering.statements

import app.account.Account
import app.account.AccountId
import app.account.AccountIdType
import app.account.StatementPreference
import com.welronor.onering.core.networking.credit.AbstractCreditClient
import com.welronor.onering.core.networking.credit.RequestIds
import com.welronor.onering.core.networking.credit.setAccountIdParameter
import com.welronor.onering.core.networking.credit.setAccountIdTypeParameter
import com.welronor.onering.core.networking.credit.setRequestId
import errors.ApiErrors
import io.ktor.client.call.body
import io.ktor.client.statement.HttpStatement
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

object EnrollmentClient {
    /**
     * Extra keys in an error body are ignored rather than failing the decode.
     */
    private val json: Json by lazy {
        Json {
            ignoreUnknownKeys = true
        }
    }

    suspend fun enroll(
        client: AbstractCreditClient,
        account: Account,
    ): StatementPreference =
        try {
            val httpClient = client.client
            val request =
                HttpRequestBuilder().apply {
                    url("v1/credit/accounts/statements/enrollment")

                    setRequestId(
                        RequestIds.generateRandomId(),
                    )

                    setAccountIdParameter(accountId = AccountId(account.id))
                    setAccountIdTypeParameter(accountIdType = AccountIdType(account.idType))
                    method = HttpMethod.Get
                }

            val response = HttpStatement(request, httpClient).execute()
            val body = response.body<StatementsEnrollmentResponseBody>()
            StatementsResponseMapper.mapToDomain(body)
        } catch (exception: ApiErrors.ApiErrorException) {
            val responseBody = exception.errorText
            if (responseBody != null) {
                // A body that does not decode as UnprocessableResponseBody falls through to
                // GENERIC_ERROR.
                val rb = try {
                    // kotlinx.serialization's SerializationException extends
                    // IllegalArgumentException, so malformed JSON or missing required fields yield
                    // null here.
                    json.decodeFromString<UnprocessableResponseBody2>(responseBody)
                } catch (e: IllegalArgumentException) {
                    null
                }
                // Only the first business error is used. A missing list, an empty list or a null
                // code skips this block. A throw from here leaves enroll, so the generic throw
                // below runs only when no code was found.
                rb?.businessErrors?.firstOrNull()?.code?.let {
                    val error = StatementsErrorCode.fromCode(it)
                    throw ApiErrors.ApiErrorException(error.msg, error.name)
                }
            }

            throw ApiErrors.ApiErrorException(
                StatementsErrorCode.GENERIC_ERROR.msg,
                StatementsErrorCode.GENERIC_ERROR.name,
            )
        }
}
