/*
 * Relays the outcome of the disclosure flow to the view model's state flow. Each error or success
 * also leaves an analytics breadcrumb, and other AccountState values are skipped.
 */
package com.welronor.cc.accounthistory.statements

import com.welronor.synchronysdk.analytics.AnalyticLogger
import kotlinx.coroutines.flow.FlowCollector
import app.zalvolin.account.StatementDisclosure
import state.AccountState

internal class DisclosureResultCollector(private val viewModel: StatementViewModel) : FlowCollector<AccountState> {
    override suspend fun emit(value: AccountState) {
        when(value) {
            is AccountState.Error -> {
                viewModel.state.emit(StatementFetchResult.FetchStatementDataError(value.error))
                // The error message goes into a string template, so a null message appears as the
                // text null.
                AnalyticLogger.leaveBreadcrumb(
                    "V: StatementFragment - getOWCSStatementDisclosure Failed ${value.error.message}"
                )
            }
            is AccountState.OperationSuccess -> {
                // Success must carry a StatementDisclosure, or the cast throws before any state or
                // breadcrumb is written.
                viewModel.state.emit(StatementFetchResult.FetchStatementDataSuccess(value.value as StatementDisclosure))
                AnalyticLogger.leaveBreadcrumb("V: StatementFragment - getOWCSStatementDisclosure Success")
            }
            else ->{}
        }
    }
}
