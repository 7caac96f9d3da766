/*
 * Groups the account session and the credit client registered under the name creditAnonClient for
 * constructor injection; both stay private.
 */
package com.welronor.cc.stepup

import javax.inject.Inject
import javax.inject.Named

import com.welronor.cc.AccountHistoryState
import com.welronor.onering.core.networking.credit.LoggingCreditClient

class StepUpDependencies @Inject constructor(
    private val session: AccountHistoryState,
    @Named("creditAnonClient")
    private val creditAnonClient: LoggingCreditClient
)
