/*
 * Maps each AccountState from a flow onto the view model's state: success becomes an eligibility
 * result, error an eligibility error, and other states are ignored.
 */
package com.welronor.cc.accounthistory.statements

import kotlinx.coroutines.flow.FlowCollector
import state.AccountState

internal class BooleanResultCollector(private val viewModel: StatementViewModel): FlowCollector<AccountState> {
    override suspend fun emit(value: AccountState) {
        when(value) {
            is AccountState.OperationSuccess -> {
                // The success payload must be a Boolean, or the cast throws.
                viewModel.state.value = StatementFetchResult.FetchStatementsEligibilitySuccess(value.value as Boolean)
            }

            is AccountState.Error -> {
                viewModel.state.value = StatementFetchResult.FetchStatementsEligibilityError(value.error)
            }

            else -> {}
        }
    }
}
