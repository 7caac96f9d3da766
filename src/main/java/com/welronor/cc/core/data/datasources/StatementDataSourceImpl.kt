/*
 * Turns statement requests for an account into flows of AccountState by calling
 * StatementRepository with a client taken from the injected provider. Each method builds an
 * Account from the id and id type and runs one repository call when its flow is collected. It
 * emits an error state on failure, or a success state carrying the result on success. Nothing is
 * shared between calls apart from the client provider, so the methods may be called in any order.
 */
package com.welronor.cc.core.data.datasources

import app.account.Account
import com.welronor.onering.core.networking.credit.TokenCreditClient
import com.welronor.onering.statements.GetStatementByDate
import com.welronor.onering.statements.StatementDelivery
import com.welronor.onering.statements.StatementRepository
import com.welronor.onering.statements.UpdateStatementDeliveryMethod
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import state.AccountState

/**
 * The provider is read inside each flow body, so a client is obtained when a flow is collected
 * rather than when this data source is built.
 */
class StatementDataSourceImpl @Inject constructor(
    private val client: Provider<TokenCreditClient>
) : RemoteDataSource2 {


    override fun getStatements(
        accountId: String,
        accountIdType: String
    ): Flow<AccountState> = flow {
        StatementRepository.fetchAccountStatements(
            client.get(),
            Account(accountId, accountIdType)
        ).onFailure {
            emit(AccountState.Error(it))
        }.onSuccess {
            emit(AccountState.OperationSuccess(it))
        }
    }

    override fun downloadStatement(
        accountId: String,
        accountIdType: String,
        date: String,
        fileName: String?
    ): Flow<AccountState> = flow {
        // fileName is handed to GetStatementByDate exactly as received, including when it is null.
        StatementRepository.fetchStatementPdf(
            client.get(),
            GetStatementByDate(Account(accountId, accountIdType), date, fileName)
        ).onFailure {
            emit(AccountState.Error(it))
        }.onSuccess {
            emit(AccountState.OperationSuccess(it))
        }
    }

    override fun fetchAccountDetails(
        accountId: String,
        accountIdType: String
    ): Flow<AccountState> = flow {
        StatementRepository.fetchEnrollment(
            client.get(),
            Account(accountId, accountIdType)
        ).onFailure {
            emit(AccountState.Error(it))
        }.onSuccess {
            emit(AccountState.OperationSuccess(it))
        }
    }

    override fun updateDeliveryMethod(
        accountId: String,
        accountIdType: String,
        deliveryMethod: StatementDelivery
    ): Flow<AccountState> = flow {
        StatementRepository.updateStatementDeliveryMethod(
            client.get(),
            UpdateStatementDeliveryMethod(
                account = Account(accountId, accountIdType),
                statementDeliveryMethod = deliveryMethod
            )
        ).onFailure {
            emit(AccountState.Error(it))
        }.onSuccess {
            // The repository's success value is dropped, and collectors receive only Unit as the
            // sign that the update succeeded.
            emit(AccountState.OperationSuccess(Unit))
        }
    }

}
