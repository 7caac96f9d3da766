/*
 * Wraps the remote data source as an AccountRepository, turning each upstream Flow of AccountState
 * into a new Flow whose success payload is reshaped for callers. Each method collects the upstream
 * inside a flow builder and re-emits Error states, converting only the OperationSuccess value.
 * getStatements and downloadStatement also turn upstream exceptions into Error states, while the
 * other two let them propagate. No state is kept between calls beyond the injected data source.
 */
package com.welronor.cc.core.data

import app.account.DeliveryType
import app.account.StatementPreference
import app.account.StatementDto
import app.zalvolin.account.toStatement
import errors.ApiErrors
import com.welronor.cc.core.data.datasources.RemoteDataSource2
import com.welronor.onering.statements.StatementDelivery
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import state.AccountState

class StatementRepositoryImpl @Inject constructor(
    private val remoteDataSource: RemoteDataSource2,
) : AccountRepository {

    override fun getStatements(
        accountId: String,
        accountIdType: String,
    ): Flow<AccountState> = flow {
        // catch only intercepts exceptions thrown upstream of it, so a failure inside the collect
        // block below still propagates to the caller.
        remoteDataSource.getStatements(accountId, accountIdType)
            .catch { emit(AccountState.Error(it)) }
            .collect { data ->
                when (data) {
                    is AccountState.Error -> emit(data)
                    is AccountState.OperationSuccess -> emit(
                        AccountState.OperationSuccess(
                            (data.value as List<*>).map { (it as StatementDto).toStatement() },
                        ),
                    )
                }
            }
    }

    override fun downloadStatement(
        accountId: String,
        accountIdType: String,
        date: String,
        fileName: String?,
    ): Flow<AccountState> = flow {
        remoteDataSource.downloadStatement(
            accountId,
            accountIdType,
            date,
            fileName,
        ).catch { emit(AccountState.Error(it)) }
            .collect { result ->
                when (result) {
                    is AccountState.Error -> emit(result)
                    is AccountState.OperationSuccess -> emit(AccountState.OperationSuccess(result.value))
                }
            }
    }

    override fun canSwitchDelivery(
        accountId: String,
        accountIdType: String,
    ): Flow<AccountState> = flow {
        // Unlike the statement methods there is no catch, so upstream exceptions reach the
        // collector unchanged.
        remoteDataSource.fetchAccountDetails(accountId, accountIdType).collect { data ->
            when (data) {
                is AccountState.Error -> emit(AccountState.Error(data.error))
                is AccountState.OperationSuccess -> {
                    val pref = data.value as StatementPreference
                    // True when the other delivery type is available to switch to
                    val isMismatch =
                        pref.deliveryType == DeliveryType.PAPER &&
                            pref.deliveryTypes.contains(DeliveryType.ELECTRONIC) ||
                            pref.deliveryType == DeliveryType.ELECTRONIC &&
                            pref.deliveryTypes.contains(DeliveryType.PAPER)
                    emit(AccountState.OperationSuccess(isMismatch))
                }
            }
        }
    }

    override fun setPaperlessEnrollment(
        accountId: String,
        accountIdType: String,
        enroll: Boolean,
    ): Flow<AccountState> = flow {
        // enroll = true requests ELECTRONIC delivery, false requests PAPER.
        val delivery = when (enroll) {
            true -> StatementDelivery.ELECTRONIC
            false -> StatementDelivery.PAPER
        }
        remoteDataSource.updateDeliveryMethod(accountId, accountIdType, delivery).collect { setAlertsResult ->
            when (setAlertsResult) {
                is AccountState.Error -> {
                    // Only the error is remapped; the success body is discarded in favour of Unit.
                    emit(AccountState.Error(mapEnrollmentErrorToDataError(setAlertsResult.error)))
                }
                is AccountState.OperationSuccess -> emit(AccountState.OperationSuccess(Unit))
            }
        }
    }

    /**
     * Maps API error codes to DataError values; unknown codes and non-API throwables both become
     * Invalid.
     */
    private fun mapEnrollmentErrorToDataError(e: Throwable): DataError =
        if (e is ApiErrors.ApiErrorException) {
            when (e.code) {
                "EMAIL_REQUIRED" -> DataError.Stale
                "HOUR_24_BLOCK" -> DataError.Missing
                else -> DataError.Invalid
            }
        } else {
            DataError.Invalid
        }
}
