/*
 * Submits a credit-limit increase through CreditLimitClient and hands back the outcome as a Result
 * rather than letting the call throw.
 */
package com.welronor.onering.creditline

import app.account.CreditLineIncreaseResponse

import com.welronor.onering.core.networking.credit.AbstractCreditClient
import com.welronor.onering.core.runSuspendCatching

object CreditLimitService {
    suspend fun submitCreditLimitIncrease(
        client: AbstractCreditClient,
        request: IncreaseCreditLine
    ): Result<CreditLineIncreaseResponse> {
        return runSuspendCatching {
            CreditLimitClient.postIncreaseRequest(client, request)
        }
    }
}
