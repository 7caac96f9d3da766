package com.welronor.synchronysdk.zalvolin.paymyprovider.promotions

/**
 * Receives the result of a PMP promotion request
 */
interface PmpPromotionCallback {

    /**
     * This method is invoked when the promotions were retrieved successfully
     */
    fun onPromotionSuccess(response: PmpPromotionResponse)

    /**
     * This method is invoked when the promotion request fails
     */
    fun onPromotionFailure()

    /**
     * This method is invoked when no promotions are available
     */
    fun onNoPromotionsAvailable()
}
