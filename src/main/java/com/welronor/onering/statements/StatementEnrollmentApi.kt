/*
 * Sends a paperless statement enrollment request and turns its failures into one error type.
 * enrollInPaperless posts the account id, id type and delivery method name as JSON. A normal
 * response is ignored, so returning normally means the post succeeded. An ApiErrorException is
 * rethrown carrying the name of a PaperlessEnrollmentError chosen from the error body.
 */
package com.welronor.onering.statements

import com.welronor.onering.core.networking.credit.AbstractCreditClient
import com.welronor.onering.core.networking.credit.RequestIds
import com.welronor.onering.core.networking.credit.setRequestId
import errors.ApiErrors
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

object StatementEnrollmentApi {
    /**
     * The decoder is built once, the first time an error body has to be parsed.
     */
    private val json: Json by lazy { createJson() }
    private fun createJson(): Json {
        return Json {
            configureJson(this)
        }
    }

    private fun configureJson(json_: JsonBuilder) {
        // Fields in the error body that UnprocessableResponseBody2 does not declare are skipped
        // rather than failing decoding.
        json_.ignoreUnknownKeys = true
    }

    suspend fun enrollInPaperless(client: AbstractCreditClient, request: UpdateStatementDeliveryMethod) {

        try {
            client.client.post {
                url("v1/credit/accounts/statements/enrollment")
                contentType(ContentType.Application.Json)
                // Each call gets a fresh random request id.
                setRequestId(RequestIds.generateRandomId())
                setBody(
                    EnrollmentRequestBody(
                        request.account.id,
                        request.account.idType,
                        request.statementDeliveryMethod.name
                    )
                )
            }
        } catch (e: ApiErrors.ApiErrorException) {
            // With no error text there is nothing to decode, so the generic error is reported.
            val body = e.errorText ?: throw ApiErrors.ApiErrorException(
                e.message,
                PaperlessEnrollmentError.GENERIC_ERROR.name
            )
            // The first business error code in the error body decides the reported error
            val response = try {
                json.decodeFromString(
                    UnprocessableResponseBody2.serializer(),
                    body
                )
            } catch (se: SerializationException) {
                // A body that cannot be decoded also becomes the generic error instead of a
                // serialization failure.
                throw ApiErrors.ApiErrorException(
                    e.message,
                    PaperlessEnrollmentError.GENERIC_ERROR.name
                )
            }
            // An empty business error list gives no code, so fromCode returns GENERIC_ERROR.
            val errorCode = response.businessErrors.firstOrNull()?.code ?: ""
            val error = PaperlessEnrollmentError.fromCode(errorCode)
            // The original message is kept and only the error name changes.
            throw ApiErrors.ApiErrorException(e.message, error.name)
        }
    }
}
