/*
 * Fetches the promotions available on an account with a GET through the credit client's HTTP
 * client and returns them as PromotionDetail values. Each request gets a fresh random request id,
 * and the account's id and id type are wrapped and set as parameters. The response is then decoded
 * into PromosResponseBody and mapped by toPromoList.
 */
package com.welronor.onering.accountservicing

import app.account.Account
import app.account.AccountId
import app.account.AccountIdType
import com.welronor.onering.core.networking.credit.AbstractCreditClient
import com.welronor.onering.core.networking.credit.RequestIds
import com.welronor.onering.core.networking.credit.setAccountIdParameter
import com.welronor.onering.core.networking.credit.setAccountIdTypeParameter
import com.welronor.onering.core.networking.credit.setRequestId
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url

internal object PromosClient {
    suspend fun fetchAvailablePromos(
        creditClient: AbstractCreditClient,
        account: Account,
    ): List<PromotionDetail> {
        return creditClient.client
            .get {
                url("v1/credit/accounts/manage-promotions/available")
                setRequestId(RequestIds.generateRandomId())
                setAccountIdParameter(AccountId(account.id))
                setAccountIdTypeParameter(AccountIdType(account.idType))
            }
            .body<PromosResponseBody>()
            .toPromoList()
    }
}
