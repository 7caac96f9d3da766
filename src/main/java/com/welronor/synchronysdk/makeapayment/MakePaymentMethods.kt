package com.welronor.synchronysdk.makeapayment

/**
 * Make a schedule payment
 */
interface MakePaymentMethods {
    /**
     * Make payment via `MakePaymentService`
     * @param callback
     * A callback to receive both successful and unsuccessful payment interactions.
     * @param accountAlias
     * Account alias
     * @param bankAccountId
     * Bank Id
     * @param paymentAmountType
     * Type of payment amount (Statement amount, Minimum Amount and etc)
     * @param paymentAmount
     * Payment amount
     * @param schedulePaymentPostedDate
     * Date of payment
     */
    fun makePayment(callback: MakePaymentCallback, accountAlias: String, bankAccountId: String, paymentAmountType: String, paymentAmount: String, schedulePaymentPostedDate: String)
}
