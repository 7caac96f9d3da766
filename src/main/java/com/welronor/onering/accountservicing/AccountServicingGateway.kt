/*
 * Exposes one suspend entry point per credit-account operation, each handing its client and
 * request straight to a dedicated client or fetcher object and returning the outcome as a Result
 * built by runSuspendCatching. The object keeps no state, so its calls need no particular order.
 * Apart from addMissingCreditAccount, every result is typed Any?, which leaves callers to cast the
 * payload.
 */
package com.welronor.onering.accountservicing

import app.account.Account
import com.welronor.onering.core.networking.credit.AbstractCreditClient
import com.welronor.onering.core.runSuspendCatching
import logging.AccountLogger

object AccountServicingGateway {
    suspend fun addMissingCreditAccount(client: AbstractCreditClient, request: AddMissingAccountRequest): Result<Unit> = runSuspendCatching {
        AddMissingAccountClient.addMissingAccount(client, request)
    }

    /**
     * Unlike the other calls, this one takes the Account itself rather than a request object.
     */
    suspend fun fetchPromos(client: AbstractCreditClient, account: Account): Result<Any?> = runSuspendCatching {
        PromosClient.fetchAvailablePromos(client, account)
    }

    suspend fun fetchCreditAccount(client: AbstractCreditClient, request: GetCreditAccount): Result<Any?> = runSuspendCatching {
        AccountSummaryFetcher.fetchAccountSummary(client, request)
    }

    suspend fun fetchCreditAccounts(client: AbstractCreditClient, request: GetCreditAccountSummaries): Result<Any?> = runSuspendCatching {
        CreditAccountService.fetchAccounts(client, request)
    }

    /**
     * The logger may be null and is forwarded unchanged to fetchAccountActivity.
     */
    suspend fun fetchAccountLog(
        client: AbstractCreditClient,
        logger: AccountLogger?,
        request: GetCreditAccountTransactions
    ): Result<Any?> = runSuspendCatching {
        AccountServicing.fetchAccountActivity(client, logger, request)
    }

    suspend fun fetchRewardsBalance(client: AbstractCreditClient, request: GetRewardsBalanceRequest): Result<Any?> = runSuspendCatching {
        GetRewardsBalanceClient.getRewardsBalance(client, request)
    }
}
