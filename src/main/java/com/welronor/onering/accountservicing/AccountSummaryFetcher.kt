package com.welronor.onering.accountservicing

import app.account.LOCAccount
import com.welronor.onering.core.networking.credit.AbstractCreditClient
import com.welronor.onering.core.networking.credit.RequestIds
import com.welronor.onering.core.networking.credit.setRequestId
import com.welronor.onering.core.networking.credit.setAccountIdParameter
import com.welronor.onering.core.networking.credit.setAccountIdTypeParameter
import errors.ApiErrors.ApiErrorException
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

object AccountSummaryFetcher {

    private val json: Json by lazy { Json { ignoreUnknownKeys = true } }

    suspend fun fetchAccountSummary(client: AbstractCreditClient, request: GetCreditAccount): LOCAccount {
        try {
            val response = client.client.get("v2/credit/accounts/summary") {
                // Each call sends a freshly generated request ID.
                setRequestId(RequestIds.generateRandomId())
                setAccountIdParameter(request.accountId)
                setAccountIdTypeParameter(request.accountIdType)
            }
            val responseBody = response.body<AccountSummaryResponseBody>()
            // The response's own ID fields are overwritten with the requested ID and type, because
            // buildAccountDetails dereferences both with !! and would throw if they were left
            // null.
            responseBody.accountInfo.accountId = request.accountId.value
            responseBody.accountInfo.accountIdType = request.accountIdType.value
            return toAccountDetails(responseBody)
        } catch (e: ApiErrorException) {
            // Replace the error with one built from the first business error code, if the body carries one
            e.errorText?.let {
                val body = runCatching { json.decodeFromString<GetCreditAccountUnprocessableResponseBody>(it) }.getOrNull()
                body?.businessErrors?.firstOrNull()?.code?.let { code ->
                    val error = AccountConditionError.fromCode(code)
                    throw ApiErrorException(error.msg, error.name)
                }
            }
            // Reached when the error has no body, the body is not in the expected shape, or it lists no business error code, so the
            // original exception propagates unchanged.
            throw e
        }
    }

}
