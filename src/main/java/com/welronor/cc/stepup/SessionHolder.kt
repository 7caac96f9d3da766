package com.welronor.cc.stepup

import javax.inject.Inject

import com.welronor.cc.AccountHistoryState

/**
 * Holder for the session used for step-up authentication flows.
 *
 */
class SessionHolder @Inject constructor(
    private val session: AccountHistoryState
)
