/*
 * Asks the remote service to increase a credit line and turns the outcome into an AccountState. A
 * failed Result, or anything thrown, becomes AccountState.Error. A response without an increase
 * type is also an Error. Otherwise the type, new limit and requested limit are wrapped in
 * OperationSuccess. Breadcrumbs record each path.
 */
package com.welronor.cc.core.data

import app.account.CreditLineIncreaseResponse.IncreaseType
import app.zalvolin.account.CreditLimitIncreaseResponse
import app.zalvolin.account.CreditLineType
import state.AccountState
import com.welronor.cc.core.data.datasources.SuspendingRemoteService
import com.welronor.synchronysdk.analytics.AnalyticLogger
import javax.inject.Inject

class CreditLineRepositoryImpl @Inject constructor(private val remoteDataSource: SuspendingRemoteService) :
    SuspendingDataService {

    override suspend fun fetchResult(
        accountId: String,
        accountIdType: String,
        income: Int,
        requestedLimit: String
    ): AccountState {
        AnalyticLogger.leaveBreadcrumb("RemoteDataSource call to increaseCreditLine")
        try {
           // getOrThrow turns a failed Result into an exception, which the catch below returns as
           // Error.
           val response = remoteDataSource.fetchResult(
                accountId, accountIdType, income, requestedLimit
            ).getOrThrow()
            // Without an increase type the outcome can't be classified as full or partial, so the
            // elvis branch reports an error.
            return response.increaseType?.let {
                AnalyticLogger.leaveBreadcrumb("RemoteDataSource Success for increaseCreditLine")
                AccountState.OperationSuccess(
                    CreditLimitIncreaseResponse(
                        it.toLineType(),
                        response.newCreditLimit,
                        response.requestLimit
                    )
                )
            } ?: run {
                AnalyticLogger.leaveBreadcrumb("Increase type is null in response")
                AccountState.Error(Exception("Increase type is null"))
            }

        } catch (e: Throwable) {
            AnalyticLogger.leaveBreadcrumb(e.message)
           return AccountState.Error(e)
        }
    }

    private fun IncreaseType.toLineType(): CreditLineType {
        // The when has no else, so it must list every IncreaseType value.
        return when (this) {
            IncreaseType.FULL -> CreditLineType.FULL
            IncreaseType.PARTIAL -> CreditLineType.PARTIAL
        }
    }
}
