package com.welronor.onering.statements

import com.welronor.onering.core.networking.credit.AbstractCreditClient
import io.ktor.client.call.body
import t4.h_2
import x4.B_2
import x4.P_2
import x4.S_2
import x4.U_2
import x4.r_2

object StatementPdfClient {
    suspend fun fetchStatementPdf(
        client: AbstractCreditClient,
        request: GetStatementByDate,
    ): ByteArray {
        // Account id, id type and the client's authorization value are sent as query parameters,
        // not headers.
        val getParameters =
            P_2.b(0, 1, null).apply {
                g("cipher.accountId", request.account.id)
                g("accountIdType", request.account.idType)
                g("authorization", client.credentials.authorization)
            }

        val response =
            client.executeRequest(
                path = "v1/credit/accounts/statements",
                queryParameters = getParameters.a(),
            ) {
                configureSubmitForm(request, this)
            }

        // The whole response body is read into memory as raw bytes, with no decoding.
        return response.body<ByteArray>()
    }

    private fun configureSubmitForm(
        request: GetStatementByDate,
        submitForm: t4.f_2,
    ) {
        h_2.b(submitForm) { headers ->
            configureHeaders(submitForm, request, headers)
        }

        submitForm.s { url, it ->
            configureUrl(request, url, it)
        }
    }

    private fun configureHeaders(
        client: t4.f_2,
        request: GetStatementByDate,
        headers: r_2,
    ) {
        B_2.e(client, x4.g_2.a_2.a.b())
        val accountToken = client.j()
        // The statement date is sent as an extra path segment
        U_2.h(accountToken, arrayOf(request.statementDate), false, 2, null)
    }

    private fun configureUrl(
        request: GetStatementByDate,
        url: S_2,
        it: S_2,
    ) {
        // The statementInsert query parameter is added only when the request carries one.
        request.statementInsert?.let { url.k().g("statementInsert", it) }
    }
}
