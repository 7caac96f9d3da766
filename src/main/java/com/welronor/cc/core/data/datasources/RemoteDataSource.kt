/*
 * Wraps account-servicing and customer calls in cold flows of AccountState, so nothing is sent
 * until a flow is collected, and each collection gets a client from the provider and repeats the
 * request. Each flow reads the returned Result once and emits either AccountState.Error with the
 * failure or AccountState.OperationSuccess with the payload. A Result holds exactly one of these,
 * so a completed collection emits a single state. Only fetchAccountSummary reads the shared
 * session state, and three of the five methods leave analytics breadcrumbs around their call.
 */
package com.welronor.cc.core.data.datasources

import app.account.AccountId
import app.account.AccountIdType
import com.welronor.cc.AccountHistoryState
import com.welronor.onering.accountservicing.AccountServicingGateway
import com.welronor.onering.accountservicing.AddMissingAccountRequest
import com.welronor.onering.accountservicing.GetCreditAccount
import com.welronor.onering.accountservicing.GetCreditAccountSummaries
import com.welronor.onering.accountservicing.GetCreditAccountTransactions
import com.welronor.onering.accountservicing.TransactionPeriod
import com.welronor.onering.accountservicing.TransactionsResponse
import com.welronor.onering.core.networking.credit.TokenCreditClient
import com.welronor.onering.customers.CustomerService
import com.welronor.onering.customers.GetCustomerRequest
import com.welronor.synchronysdk.analytics.AnalyticLogger
import javax.inject.Inject
import javax.inject.Provider
import logging.AccountLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import state.AccountState

/**
 * One session holder is shared by every flow, and its pushManager value is read when a flow is
 * collected, not when this class is built.
 */
class RemoteDataSource @Inject constructor(
    private val client: Provider<TokenCreditClient>,
    private val session: AccountHistoryState,
) : AccountRemoteDataSource {

    override fun fetchAccount(accountId: String, accountIdType: String): Flow<AccountState> =
        flow {
            // If an id check throws, the exception reaches the collector directly instead of being
            // emitted as AccountState.Error.
            val result = AccountServicingGateway.fetchAccountLog(
                client = client.get(),
                logger = AccountLogger(),
                request = GetCreditAccountTransactions(
                    accountId = AccountId(accountId),
                    accountIdType = AccountIdType(accountIdType),
                    cursor = "",
                    transactionCycleType = TransactionPeriod.ALL
                )
            )

            // A failed Result carries its exception here, and the success branch below is then
            // skipped, so the two emits never both happen.
            result.exceptionOrNull()?.let {
                emit(AccountState.Error(it))
            }
            if (result.isSuccess) {
                // The success value is cast to TransactionsResponse; any other type throws
                // ClassCastException out of the flow instead of producing an Error state. Only the
                // transaction list is emitted, not the whole response.
                val accountLogResponse = result.getOrThrow() as TransactionsResponse
                emit(AccountState.OperationSuccess(accountLogResponse.listLOCTransaction))
            }
        }

    override fun fetchStatement(accountId: String, accountIdType: String): Flow<AccountState> =
        flow {
            val result = AccountServicingGateway.fetchCreditAccount(
                client.get(),
                GetCreditAccount(
                    AccountId(accountId),
                    AccountIdType(accountIdType)
                )
            )

            result.exceptionOrNull()?.let {
                emit(AccountState.Error(it))
            }

            if (result.isSuccess)
                // Unlike fetchAccount, the whole success value is emitted as is.
                emit(AccountState.OperationSuccess(result.getOrThrow()))
        }

    override fun fetchCustomer(accountId: String, accountIdType: String): Flow<AccountState> =
        flow {
            AnalyticLogger.leaveBreadcrumb("RemoteDataSource call to getCustomer")
            val result = CustomerService.fetchCustomer(
                client.get(),
                GetCustomerRequest(
                    AccountId(accountId),
                    AccountIdType(accountIdType)
                )
            )
            result.exceptionOrNull()?.let {
                // The exception message may be null and is passed to the breadcrumb unchanged.
                AnalyticLogger.leaveBreadcrumb(it.message)
                emit(AccountState.Error(it))
            }

            if (result.isSuccess) {
                emit(AccountState.OperationSuccess(result.getOrThrow()))
                // This is logged after emit returns, so the collector has already handled the
                // success state; if that collector throws, this breadcrumb is skipped.
                AnalyticLogger.leaveBreadcrumb("GetCustomer Success in RemoteDataSource")
            }
        }

    override fun fetchAccountSummary(): Flow<AccountState> =
        flow {
            AnalyticLogger.leaveBreadcrumb("RemoteDataSource call to getAccountSummaries")
            val result = AccountServicingGateway.fetchCreditAccounts(
                client.get(),
                GetCreditAccountSummaries(
                    excludeUnregisteredAccounts = false,
                    accountIdType = "ccUsername",
                    sessionId = session.pushManager ?: ""
                )
            )

            result.exceptionOrNull()?.let {
                AnalyticLogger.leaveBreadcrumb(it.message)
                emit(AccountState.Error(it))
            }

            if (result.isSuccess) {
                val accountSummariesResult = result.getOrThrow()
                // Here the success breadcrumb comes before the emit, unlike in fetchCustomer and
                // submitApplication.
                AnalyticLogger.leaveBreadcrumb("RemoteDataSource Success for getAccountSummaries")
                emit(AccountState.OperationSuccess(accountSummariesResult))
            }
        }

    override fun submitApplication(accountNumber: String, ssn: String, dateOfBirth: String): Flow<AccountState> = flow {
        AnalyticLogger.leaveBreadcrumb("RemoteDataSource add missing account ")
        val result = AccountServicingGateway.addMissingCreditAccount(
            client.get(),
            AddMissingAccountRequest(
                accountNumber = accountNumber,
                ssn = ssn,
                dateOfBirth = dateOfBirth,
                accountIdType = "ccUsername"
            )
        )

        result.exceptionOrNull()?.let {
            AnalyticLogger.leaveBreadcrumb(it.message)
            emit(AccountState.Error(it))
        }

        if (result.isSuccess) {
            // The caller needs no data back from this call, so success is signalled with Unit.
            emit(AccountState.OperationSuccess(Unit))
            AnalyticLogger.leaveBreadcrumb("addMissingAccount Success in RemoteDataSource")
        }
    }
}
