/*
 * Receives an account summary result: the converted response on success, or an error response.
 */
package com.welronor.synchronysdk.accountsummary

interface AccountSummaryCallback {
    fun onAccountSummarySuccess(response: AccountSummaryResponse)
    fun onAccountSummaryFailure(response: AccountSummaryErrorResponse)
}
