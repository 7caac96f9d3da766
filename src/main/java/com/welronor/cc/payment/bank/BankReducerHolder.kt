/*
 * Exposes BankReducer through a getter that returns it on every access.
 */
package com.welronor.cc.payment.bank

internal object BankReducerHolder {
    val reducer
        get() = BankReducer
}
