/*
 * Builds the app's credit line increase summary from a limit change response: fullApproval picks
 * FULL or PARTIAL, both limits are formatted as currency, and requestLimit must be non-null.
 */
package com.welronor.onering.creditline

import app.account.CreditLineIncreaseResponse
import com.welronor.onering.core.formatCurrency

fun CreditLimitChangeResponseBody.toSummary() = CreditLineIncreaseResponse(
    increaseType = fullApproval
        ?.let {
            when (it) {
                true -> CreditLineIncreaseResponse.IncreaseType.FULL
                false -> CreditLineIncreaseResponse.IncreaseType.PARTIAL
            }
        },
    newCreditLimit = creditLimit?.formatCurrency(),
    requestLimit = requestLimit!!.formatCurrency(),
)
