/*
 * Downloads one statement as raw PDF bytes through the credit client's executeRequest. The
 * request-builder lambda adds the account id and id type as query parameters. configureSubmitForm
 * then sets Accept to application/pdf, appends the statement date as an extra path segment, and
 * adds a statementInsert query parameter only when one is given. The body is returned unparsed as
 * a ByteArray.
 */
package com.welronor.onering.statements

import com.welronor.onering.core.networking.credit.AbstractCreditClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.headers
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments

object StatementPdfClient {
    suspend fun fetchStatementPdf(
        client: AbstractCreditClient,
        request: GetStatementByDate,
    ): ByteArray {
        // Account id and id type are sent as query parameters; the authorization travels as the
        // client's bearer header, not in the query string.
        val getParameters =
            ParametersBuilder().apply {
                append("cipher.accountId", request.account.id)
                append("accountIdType", request.account.idType)
            }

        val response =
            client.executeRequest(
                path = "v1/credit/accounts/statements",
                method = HttpMethod.Get,
            ) {
                // appendAll adds to the URL's existing parameters instead of replacing them.
                url.parameters.appendAll(getParameters.build())
                configureSubmitForm(request, this)
            }

        return response.body<ByteArray>()
    }

    private fun configureSubmitForm(
        request: GetStatementByDate,
        submitForm: HttpRequestBuilder,
    ) {
        submitForm.headers {
            configureHeaders(submitForm, request, this)
        }

        submitForm.url { url ->
            configureUrl(request, this, url)
        }
    }

    private fun configureHeaders(
        client: HttpRequestBuilder,
        request: GetStatementByDate,
        headers: HeadersBuilder,
    ) {
        // Besides setting Accept, this edits the builder's URL directly, so the date segment is
        // added even though it is called from the headers block.
        client.accept(ContentType.Application.Pdf)
        val accountToken = client.url
        // The statement date is sent as an extra path segment
        accountToken.appendPathSegments(request.statementDate)
    }

    private fun configureUrl(
        request: GetStatementByDate,
        url: URLBuilder,
        it: URLBuilder,
    ) {
        // A null statementInsert leaves the query without that parameter.
        request.statementInsert?.let { url.parameters.append("statementInsert", it) }
    }
}
