package com.welronor.cc.summary.rewards

import app.account.AccountId
import app.account.AccountIdType
import balance.BalanceList
import balance.map
import app.zalvolin.account.ZalvoLinAccount
import com.welronor.cc.AccountHistoryState
import com.welronor.onering.accountservicing.AccountServicingGateway
import com.welronor.onering.accountservicing.GetRewardsBalanceRequest
import com.welronor.onering.core.networking.credit.TokenCreditClient
import kotlinx.coroutines.flow.flow
import javax.inject.Inject
import javax.inject.Provider

class RewardsRepository @Inject constructor(
    private val clientProvider: Provider<TokenCreditClient>,
    private val session: AccountHistoryState
) {

    private fun saveBalance(balance: BalanceList) {
        // Each lambda returns the value of the first item with that name, or an empty string if no
        // item matches or its value is null.
        val rewardsMap = mapOf(
            "totalptsavailable" to {
                balance.items.firstOrNull { item -> item.name == "totalptsavailable" }?.value.orEmpty()
            },
            "currentptsearned" to {
                balance.items.firstOrNull { item -> item.name == "currentptsearned" }?.value.orEmpty()
            },
            "prevbalance" to {
                balance.items.firstOrNull { item -> item.name == "prevbalance" }?.value.orEmpty()
            },
            "rewardsummary" to {
                balance.items.firstOrNull { item -> item.name == "rewardsummary" }?.value.orEmpty()
            },
            "lastredeemed" to {
                balance.items.firstOrNull { item -> item.name == "lastredeemed" }?.value.orEmpty()
            }
        )
        // The map lookup is nullable, so orEmpty also covers a missing key.
        val totalPointAvailable = rewardsMap["totalptsavailable"]?.invoke().orEmpty()
        val currentPointsEarned = rewardsMap["currentptsearned"]?.invoke().orEmpty()
        val previousBalance = rewardsMap["prevbalance"]?.invoke().orEmpty()
        val lastRedeemed = rewardsMap["lastredeemed"]?.invoke().orEmpty()
        // copy keeps the other fields of an existing account; with no account, a new one is
        // created holding only these four values.
        session.account = session.account?.copy(
            totalPointsAvailable = totalPointAvailable,
            currentPointsEarned = currentPointsEarned,
            previousBalanceString = previousBalance,
            lastRedeemed = lastRedeemed
        ) ?: ZalvoLinAccount(
            totalPointsAvailable = totalPointAvailable,
            currentPointsEarned = currentPointsEarned,
            previousBalanceString = previousBalance,
            lastRedeemed = lastRedeemed
        )
    }

    /***
     * Fetches rewards from the service layer and emits the result
     * ***/
    fun fetchRewards(accountId: String, accountIdType: String) = flow {
        // The flow is cold, so every collection sends a new request.
        val it = AccountServicingGateway.fetchRecords(
            client = clientProvider.get(),
            param = GetRewardsBalanceRequest(
                accountId = AccountId(accountId),
                accountIdType = AccountIdType(accountIdType),
                type = "ZALVOLIN"
            )
        )

        // A failure emits false and leaves session.account unchanged.
        it.onFailure {
            emit(false)
        }

        // The balance is saved before true is emitted, so a collector reacting to true reads the
        // updated session.account.
        it.onSuccess { response ->
            saveBalance(response.map())
            emit(true)
        }
    }

    companion object
}
