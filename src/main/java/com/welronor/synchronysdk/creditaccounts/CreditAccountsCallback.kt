/*
 * Receives the result of a credit accounts request, either as a converted response or as an error
 * response.
 */
package com.welronor.synchronysdk.creditaccounts

interface CreditAccountsCallback {
    fun onCreditAccountsSuccess(response: CreditAccountsResponse)
    fun onCreditAccountsFailure(errorResponse: CreditAccountsErrorResponse)
}
