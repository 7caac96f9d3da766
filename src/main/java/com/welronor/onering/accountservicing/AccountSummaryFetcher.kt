package com.welronor.onering.accountservicing

import app.account.Account3
import com.welronor.onering.core.networking.credit.AbstractCreditClient
import com.welronor.onering.core.networking.credit.RequestIds
import com.welronor.onering.core.networking.credit.cardsRequestIdHeader
import com.welronor.onering.core.networking.credit.setAccountIdParameter
import com.welronor.onering.core.networking.credit.setAccountIdTypeParameter
import errors.ApiErrors.ApiErrorException
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

object AccountSummaryFetcher {

    private val json: Json by lazy { Json { g(true) } }

    suspend fun fetchAccountSummary(client: AbstractCreditClient, request: GetCreditAccount): Account3 {
        try {
            val response = client.httpClient.get("v2/credit/accounts/summary") {
                // Each call sends a freshly generated request ID.
                cardsRequestIdHeader(RequestIds.newRequestId())
                setAccountIdParameter(request.accountId)
                setAccountIdTypeParameter(request.accountIdType)
            }
            val responseBody = response.body<AccountSummaryResponseBody>()
            // The response's own ID fields are overwritten with the requested ID and type, because
            // buildAccountDetails dereferences both with !! and would throw if they were left
            // null.
            responseBody.accountInfo.accountId = request.accountId
            responseBody.accountInfo.accountIdType = request.accountIdType
            return toAccountDetails(responseBody)
        } catch (e: ApiErrorException) {
            // Replace the error with one built from the first business error code, if the body carries one
            e.body?.let {
                val body = json.decodeFromString<GetCreditAccountUnprocessableResponseBody>(it)
                body.businessErrors.firstOrNull()?.code?.let { code ->
                    val error = AccountConditionError.fromCode(code)
                    throw ApiErrorException(error.msg, error.name)
                }
            }
            // Reached when the error has no body or the body lists no business error code, so the
            // original exception propagates unchanged.
            throw e
        }
    }

}
