/*
 * Receives the outcome of an account refresh: the parsed response, possibly null, or an error
 * response.
 */
package com.welronor.synchronysdk.accountrefresh

interface AccountRefreshCallBack {
    fun onAccountRefreshSuccess(singleAcctResponse: AccountRefreshResponse?)

    fun onAccountRefreshFailure(singleAcctErrorResponse: AccountRefreshErrorResponse)
}
