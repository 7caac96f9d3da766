/*
 * Receives a transaction history outcome: the error response on failure, or the response on
 * success.
 */
package com.welronor.synchronysdk.transactionhistory

interface TransactionHistoryCallback {
    fun onTransactionHistoryFailure(errorResponse: TransactionHistoryErrorResponse)
    fun onTransactionHistorySuccess(transactionHistoryResponse: TransactionHistoryResponse)
}
