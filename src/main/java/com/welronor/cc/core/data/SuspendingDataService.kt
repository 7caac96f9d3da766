package com.welronor.cc.core.data

import state.AccountState

/**
 * Kotlin suspend shape: the trailing Continuation receives the result, so the returned Object is
 * not always the result.
 */
interface SuspendingDataService {
    suspend fun fetchResult(accountId: String, accountIdType: String, income: Int,
                            requestedLimit: String): AccountState
}
