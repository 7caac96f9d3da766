/*
 * Declares the entry point that sends a PmpTransactionRequest and reports its result to a
 * callback.
 */
package com.welronor.synchronysdk.zalvolin.paymyprovider.transactions

interface PmpTransactionMethods {
    fun postPmpTransaction(
        transactionCallback: PmpTransactionCallback,
        pmpTransactionRequest: PmpTransactionRequest
    )
}
