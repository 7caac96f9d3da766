package com.welronor.cc.accounthistory.statements

import kotlinx.coroutines.flow.FlowCollector
import state.AccountState

/**
 * Reduces the result to a flag: an error becomes FetchZalvoLinAccountResult(false) and drops its cause.
 * Other states are ignored.
 */
internal class LoadingStateCollector(private val viewModel: StatementViewModel): FlowCollector<AccountState> {
    override suspend fun emit(value: AccountState) {
        when(value) {
            is AccountState.Error -> {
                viewModel.state.emit(StatementFetchResult.FetchZalvoLinAccountResult(false))
            }
            is AccountState.OperationSuccess -> {
                viewModel.state.emit(StatementFetchResult.FetchZalvoLinAccountResult(true))

            }
            else -> {}
        }
    }
}
