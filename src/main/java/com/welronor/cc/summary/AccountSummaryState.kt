package com.welronor.cc.summary

/**
 * The summary screen's state: the last failure of an action, if any.
 */
internal data class AccountSummaryState(val error: Throwable? = null) {
    fun withError(throwable: Throwable) = copy(error = throwable)
}
