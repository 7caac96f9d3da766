/*
 * Declares one entry point that takes the promotion inputs and an optional result callback.
 */
package com.welronor.synchronysdk.zalvolin.paymyprovider.promotions

interface PmpPromotionMethods {
    fun fetchPmpPromotions(
        merchantNumber: String?,
        purchaseAmount: String?,
        paymentCap: String?,
        accountAlias: String?,
        callback: PmpPromotionCallback?
    )
}
