/*
 * Fetches a rewards balance with a GET through the credit client's HTTP client, decodes the body
 * as GetRewardsBalanceResponse and maps it to RewardsBalanceDetails. The headers and query
 * parameters come from the request, and the account id type is sent only when it is set.
 */
package com.welronor.onering.accountservicing

import com.welronor.onering.core.networking.credit.AbstractCreditClient
import com.welronor.onering.core.networking.credit.RequestIds
import com.welronor.onering.core.networking.credit.setAccountIdParameter
import com.welronor.onering.core.networking.credit.setAccountIdTypeParameter
import com.welronor.onering.core.networking.credit.setRequestId
import io.ktor.client.call.body
import io.ktor.client.request.get

internal object GetRewardsBalanceClient {

    suspend fun getRewardsBalance(
        client: AbstractCreditClient,
        request: GetRewardsBalanceRequest,
    ): RewardsBalanceDetails {
        val responseBody = client.client.get("v1/credit/accounts/rewards/balance") {
            // A new id is generated on each call rather than reused.
            setRequestId(RequestIds.generateRandomId())
            request.clientId?.let { headers.append("Client-Id", it) }
            setAccountIdParameter(request.accountId)
            request.accountIdType?.let { setAccountIdTypeParameter(it) }
        }.body<GetRewardsBalanceResponse>()

        return responseBody.toRewardsBalance()
    }
}
