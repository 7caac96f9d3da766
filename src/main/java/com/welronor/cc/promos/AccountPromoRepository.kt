/*
 * Fetches an account's promotions through the gateway and maps each one into a CcPromotion. The
 * result is emitted as one AccountState: OperationSuccess with the mapped list, or Error with the
 * caught throwable.
 */
package com.welronor.cc.promos

import app.account.Account
import com.welronor.onering.accountservicing.AccountServicingGateway
import com.welronor.onering.accountservicing.PromotionDetail
import com.welronor.onering.core.networking.credit.TokenCreditClient
import javax.inject.Inject
import kotlinx.coroutines.flow.flow
import state.AccountState

class AccountPromoRepository @Inject constructor(
    private val client: TokenCreditClient
) {
    fun fetchPromos(accountId: String, accountIdType: String) = flow {
        runCatching {
            // A failed gateway result throws from getOrThrow, and a non-List value fails the cast,
            // so both reach onFailure as an Error.
            AccountServicingGateway.fetchPromos(client, Account(accountId, accountIdType)).getOrThrow() as List<PromotionDetail>
        }.onSuccess {
            // Null amount fields stay null, and the others are wrapped as CcAmount of their value.
            val promos = it.map {
                CcPromotion(
                    active = it.active,
                    description = it.description,
                    purchaseAmount = it.purchaseAmount?.let { CcAmount(it.value) },
                    expirationDate = it.expirationDate,
                    purchaseDate = it.purchaseDate,
                    remainingBalance = it.remainingBalance?.let { CcAmount(it.value) },
                    unbilledInterest = it.unbilledInterest?.let { CcAmount(it.value) }
                )
            }
            emit(AccountState.OperationSuccess(AccountPromotionsResponse(promos.toList())))
        }.onFailure {
            emit(AccountState.Error(it))
        }
    }
}
