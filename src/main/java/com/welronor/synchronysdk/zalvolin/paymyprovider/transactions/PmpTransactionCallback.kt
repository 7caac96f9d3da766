/*
 * Receives the outcome of a PMP transaction: success with the parsed response, or one of three
 * failure kinds.
 */
package com.welronor.synchronysdk.zalvolin.paymyprovider.transactions

interface PmpTransactionCallback {
    fun onTransactionSuccess(transactionResponse: PmpTransactionResponse?)
    fun onTransactionFailure()
    fun notEnoughCreditFailure()
    fun onFraudTransactionFailure()
}
