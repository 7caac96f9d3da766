/*
 * Holds an account id together with the type of that id.
 */
package com.welronor.onering.alerts

import app.account.AccountId
import app.account.AccountIdType

data class GetAlerts(
    val accountId: AccountId,
    val accountIdType: AccountIdType,
)
