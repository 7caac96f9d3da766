/*
 * Input for a rewards balance lookup: account id, optional id type and client id.
 */
package com.welronor.onering.accountservicing

import app.account.AccountId
import app.account.AccountIdType

data class GetRewardsBalanceRequest(
    val accountId: AccountId,
    val accountIdType: AccountIdType?,
    val clientId: String,
)
