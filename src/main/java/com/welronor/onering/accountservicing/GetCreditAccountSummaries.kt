package com.welronor.onering.accountservicing

import app.account.AccountId

/**
 * Criteria used to list credit accounts.
 *
 * @param excludeUnregisteredAccounts Whether unregistered accounts are filtered out.
 * @param accountId Account ID to restrict the result to.
 * @param accountIdType Type of [accountId].
 * @param autoRegister Whether unregistered accounts are registered automatically.
 */
data class GetCreditAccountSummaries(
    val excludeUnregisteredAccounts: Boolean = true,
    val accountId: AccountId? = null,
    val accountIdType: String = "",
    val autoRegister: Boolean = false,
    val sessionId: String,
)
