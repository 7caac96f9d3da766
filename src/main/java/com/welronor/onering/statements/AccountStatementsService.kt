/*
 * Builds a GET request for one account's credit statements on the given client, tagged with a
 * fresh random request id and the account's id and id type. It then runs the request and decodes
 * the reply into StatementDto values through toStatements.
 */
package com.welronor.onering.statements

import app.account.Account
import app.account.AccountId
import app.account.AccountIdType
import app.account.StatementDto
import com.welronor.onering.core.networking.credit.AbstractCreditClient
import com.welronor.onering.core.networking.credit.RequestIds
import com.welronor.onering.core.networking.credit.setAccountIdParameter
import com.welronor.onering.core.networking.credit.setAccountIdTypeParameter
import com.welronor.onering.core.networking.credit.setRequestId
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

object AccountStatementsService {

    suspend fun fetchStatements(
        network: AbstractCreditClient,
        account: Account,
    ): List<StatementDto> {
        val httpClient = network.client
        val builder = HttpRequestBuilder()
        builder.url("v1/credit/accounts/statements")
        builder.setRequestId(RequestIds.generateRandomId())
        builder.setAccountIdParameter(AccountId(account.id))
        builder.setAccountIdTypeParameter(AccountIdType(account.idType))
        // Sends includeChangeInTerms=true as a query parameter, which matches the changeInTerms
        // field the mapper copies from each statement's details.
        builder.parameter("includeChangeInTerms", true)
        builder.method = HttpMethod.Get
        val statement = HttpStatement(builder, httpClient)
        // A body that does not decode as StatementsResponseBody, or a date that does not parse in
        // toStatements, throws to the caller, so no partial list is returned.
        return statement
            .execute()
            .call
            .body<StatementsResponseBody>()
            .toStatements()
    }

}
