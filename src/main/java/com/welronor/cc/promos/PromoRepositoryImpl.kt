/*
 * Collects only the first state from AccountPromoRepository and re-emits it as a new Error or
 * OperationSuccess with the same error or value.
 */
package com.welronor.cc.promos

import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import state.AccountState

class PromoRepositoryImpl @Inject constructor(
    private val remoteDataSource: AccountPromoRepository
) : PromoMarker {
    fun fetchPromos(accountId: String, accountIdType: String) = flow {
        // Only the first result of the remote source is passed on
        val result = remoteDataSource.fetchPromos(accountId, accountIdType).first()
        // Any other AccountState subtype completes this flow without emitting anything.
        if (result is AccountState.Error) {
            emit(AccountState.Error(result.error))
        } else if (result is AccountState.OperationSuccess) {
            emit(AccountState.OperationSuccess(result.value))
        }
    }
}
