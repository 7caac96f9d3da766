package com.welronor.cc.core.data.datasources

import app.account.CreditLineIncreaseResponse

/**
 * Kotlin suspend shape: the result arrives through the trailing Continuation, not always as the
 * return value.
 */
interface SuspendingRemoteService {
    suspend fun fetchResult(accountId: String, accountIdType: String, income: Int,
                            requestedLimit: String): Result<CreditLineIncreaseResponse>
}
