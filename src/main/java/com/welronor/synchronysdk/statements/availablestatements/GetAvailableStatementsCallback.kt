/*
 * Receives the statement details outcome as either a non-null success response or a non-null error
 * response.
 */
package com.welronor.synchronysdk.statements.availablestatements

interface GetAvailableStatementsCallback {
    fun onGetAccountStatementCallbackSuccess(response: GetAccountStatementDetailsResponse)

    fun onGetAccountStatementCallbackError(response: GetAccountStatementDetailsErrorResponse)
}
