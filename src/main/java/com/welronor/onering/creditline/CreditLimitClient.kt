/*
 * Sends a credit-limit-increase request as a JSON POST and returns either a response summary or a
 * thrown error. postIncreaseRequest builds the wire body from an IncreaseCreditLine, decodes the
 * success body, writes the requested limit into it and summarises it. On ApiErrorException it
 * decodes the error text with the lazily built Json and throws the mapper's exception for the
 * first business error code, or a plain ApiErrorException when no code can be found.
 */
package com.welronor.onering.creditline

import app.account.CreditLineIncreaseResponse

import com.welronor.onering.core.networking.credit.AbstractCreditClient
import com.welronor.onering.core.networking.credit.RequestIds
import com.welronor.onering.core.networking.credit.setRequestId
import errors.ApiErrors.ApiErrorException
import io.ktor.client.call.body
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

public object CreditLimitClient {
    private fun configureJson(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }

    /**
     * Built on first use; ignoring unknown keys lets error bodies carry fields that
     * UnprocessableResponseBody does not declare.
     */
    private val json: Json by lazy {
        Json {
            configureJson(this)
        }
    }

    public suspend fun postIncreaseRequest(
        client: AbstractCreditClient,
        request: IncreaseCreditLine
    ): CreditLineIncreaseResponse {
        try {
            val response = client.client.prepareRequest {
                url("/v1/credit/accounts/management" + "/credit-limit-increase")
                contentType(ContentType.Application.Json)
                // A request id is generated on every call, including repeated calls with an equal
                // request.
                setRequestId(RequestIds.generateRandomId())
                setBody(
                    CreditLimitChangeRequestBody(
                        request.accountId.value,
                        request.accountIdType.value,
                        request.income,
                        request.requestedLimit.toInt()
                    )
                )
                method = HttpMethod.Post
            }.execute()
            val responseBody = response.call.body<CreditLimitChangeResponseBody>()
            val requestLimit = request.requestedLimit
            // The decoded body does not supply this value; the request's own limit string is
            // copied in before summarising.
            responseBody.requestLimit = requestLimit
            return responseBody.toSummary()
        } catch (error: ApiErrorException) {
            // If the error has no body, an undecodable body, no business error, or no code, a plain
            // ApiErrorException is thrown instead; only a present code reaches the mapper.
            val body = error.errorText ?: throw ApiErrorException()
            val businessError =
                (try {
                    json.decodeFromString<UnprocessableResponseBody>(body)
                } catch (e: IllegalArgumentException) {
                    throw ApiErrorException()
                }).businessErrors.firstOrNull()
                    ?: throw ApiErrorException()
            val code = businessError.code ?: throw ApiErrorException()
            throw CreditLineErrorMapper.fromCode(code)
        }
    }
}
