/*
 * Submits a credit line increase on the IO dispatcher, getting a client from the provider on every
 * call and returning the service's Result unchanged.
 */
package com.welronor.cc.core.data.datasources

import app.account.AccountId
import app.account.AccountIdType
import app.account.CreditLineIncreaseResponse
import com.welronor.onering.core.networking.credit.TokenCreditClient
import com.welronor.onering.creditline.CreditLimitService
import com.welronor.onering.creditline.IncreaseCreditLine
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreditLineDataSource @Inject constructor(
    private val client: Provider<TokenCreditClient>,
) : SuspendingRemoteService {

    override suspend fun fetchResult(accountId: String,
                                     accountIdType: String,
                                     income: Int,
                                     requestedLimit: String,
    ): Result<CreditLineIncreaseResponse> =
        withContext(Dispatchers.IO) {
            CreditLimitService.submitCreditLimitIncrease(
                client.get(),
                IncreaseCreditLine(
                    AccountId(accountId),
                    AccountIdType(accountIdType),
                    requestedLimit,
                    income
                )
            )
        }
}
