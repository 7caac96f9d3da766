/*
 * Reports the outcome of a promotional purchases lookup: a nullable success body or an error
 * response.
 */
package com.welronor.synchronysdk.promopurchases

interface PromoSummaryCallback {

    fun onPromoPurchaseSuccess(promoPurchasesResponse: PromoPurchasesResponse?)
    fun onPromoPurchaseFailure(promoPurchasesErrorResponse: PromoPurchasesErrorResponse)

}
