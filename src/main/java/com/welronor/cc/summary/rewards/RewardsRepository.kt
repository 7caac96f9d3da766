/*
 * Fetches the rewards balance for an account and writes four of its point values into the shared
 * session account, then emits a Boolean outcome. fetchRewards builds the request, calls the
 * gateway, and on success passes the response to saveBalance before emitting true. A collector
 * that sees true can therefore read the new values from session. On failure it emits false and
 * leaves the session as it was.
 */
package com.welronor.cc.summary.rewards

import app.account.AccountId
import app.account.AccountIdType
import com.welronor.onering.accountservicing.RewardsBalanceDetails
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

    private fun saveBalance(balance: RewardsBalanceDetails) {
        // Each entry is a lambda that finds the first detail whose id matches its key and returns
        // that detail's value. A missing id or a null value gives an empty string, so absent
        // fields are stored as "" rather than null.
        val rewardsMap = mapOf(
            "totalptsavailable" to {
                balance.rewardsDetails.firstOrNull { item -> item.id == "totalptsavailable" }?.value.orEmpty()
            },
            "currentptsearned" to {
                balance.rewardsDetails.firstOrNull { item -> item.id == "currentptsearned" }?.value.orEmpty()
            },
            "prevbalance" to {
                balance.rewardsDetails.firstOrNull { item -> item.id == "prevbalance" }?.value.orEmpty()
            },
            "rewardsummary" to {
                balance.rewardsDetails.firstOrNull { item -> item.id == "rewardsummary" }?.value.orEmpty()
            },
            "lastredeemed" to {
                balance.rewardsDetails.firstOrNull { item -> item.id == "lastredeemed" }?.value.orEmpty()
            }
        )
        val totalPointAvailable = rewardsMap["totalptsavailable"]?.invoke().orEmpty()
        val currentPointsEarned = rewardsMap["currentptsearned"]?.invoke().orEmpty()
        val previousBalance = rewardsMap["prevbalance"]?.invoke().orEmpty()
        val lastRedeemed = rewardsMap["lastredeemed"]?.invoke().orEmpty()
        // An existing account is copied, so fields other than the four point values are kept. With
        // no account yet, a new one is created that holds only these four values.
        session.account = session.account?.copy(
            totalPoints = totalPointAvailable,
            pointsThisPeriod = currentPointsEarned,
            priorStatementPoints = previousBalance,
            pointsRedeemedThisPeriod = lastRedeemed
        ) ?: ZalvoLinAccount(
            totalPoints = totalPointAvailable,
            pointsThisPeriod = currentPointsEarned,
            priorStatementPoints = previousBalance,
            pointsRedeemedThisPeriod = lastRedeemed
        )
    }

    /***
     * Fetches rewards from the service layer and emits the result
     * ***/
    fun fetchRewards(accountId: String, accountIdType: String) = flow {
        val it = AccountServicingGateway.fetchRewardsBalance(
            client = clientProvider.get(),
            request = GetRewardsBalanceRequest(
                accountId = AccountId(accountId),
                accountIdType = AccountIdType(accountIdType),
                clientId = clientProvider.get().settings.appId
            )
        )

        // The failure branch emits false once and does not touch the session.
        it.onFailure {
            emit(false)
        }

        it.onSuccess { response ->
            saveBalance(response as RewardsBalanceDetails)
            emit(true)
        }
    }

    companion object
}
