/*
 * Fetches promotional purchases for an account alias asynchronously and reports the outcome
 * through a PromoSummaryCallback. The public method takes the username from Syf and enqueues a
 * request, with a freshly generated header, on Syf's core client. Retrofit routes a received
 * response to promoSummaryOnSuccessHelper, which treats a nonzero status code as failure, and
 * routes a transport error to promoSummaryOnFailureHelper. Both paths log under the PROMO_SUMAMRY
 * user flow.
 */
package com.welronor.synchronysdk.promopurchases

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

/**
 * A class used to communicate with the network for the optional get promotional purchases set up.
 *
 */
class PromoSummaryService {

    /**
     * Method used to call the API asynchronously.
     *
     * @param callback the callback listener provided by the user
     */
    fun getPromotionalPurchases(callback: PromoSummaryCallback, accountAlias: String, syf: Syf?) {
            getPromotionalPurchases(callback, syf?.username, accountAlias, syf)
    }

    /**
     * Method used to call the API asynchronously.
     *
     * @param callback the callback listener provided by the user
     */
    private fun getPromotionalPurchases(callback: PromoSummaryCallback, username: String?,
                                        accountAlias: String, syf: Syf?) {
        val request = GetPromoPurchaseRequest(CommonUtils.generateHeader(syf?.deviceId),
                username,
                accountAlias)

        // The header's session id is sent as the authorization token and its tracking id as the
        // correlation id, while transId tags the logs and error statuses.
        val authorizationToken = request.header.syfSessionId
        val correlationId = request.header.syfRequestTrackingId
        val transID = request.header.transId


        // If syf or its coreClient is null, there is no call, nothing is enqueued and the callback
        // is never invoked.
        val call2 = syf?.coreClient?.getPromotionalPurchases(authorizationToken,
                correlationId, true, request)

        call2?.enqueue(object : Callback<PromoPurchasesResponse> {
            override fun onResponse(call: Call<PromoPurchasesResponse>, response: Response<PromoPurchasesResponse>) {
                // The converter comes from Syf's Retrofit instance for PromoPurchasesResponse with
                // no annotations, and it is null when syf or its retrofit is null.
                promoSummaryOnSuccessHelper(callback, response,
                        syf?.retrofit?.responseBodyConverter(PromoPurchasesResponse::class.java, arrayOfNulls<Annotation>(0)), transID)
            }

            override fun onFailure(call: Call<PromoPurchasesResponse>, t: Throwable) {
                promoSummaryOnFailureHelper(callback, t, transID)
            }
        })
    }

    /**
     * Helper function that alerts the callback of an Api error
     */
    fun promoSummaryOnFailureHelper(callback: PromoSummaryCallback, t: Throwable,
                                    transID: String?) {
        val promoPurchasesErrorResponse: PromoPurchasesErrorResponse = PromoPurchasesErrorResponse()
        // The error status is built from the throwable's message and the transaction id.
        promoPurchasesErrorResponse.status = ServiceHelpers.errorStatusGenerator(t.message, transID)
        try {
            // Throwing and catching at once lets the exception be logged as handled before the
            // flow is failed and the callback is told.
            throw ServiceHelpers.generateNetworkFailureException(t, transID, "PROMO_SUMAMRY")
        } catch(e: Exception) {
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("PROMO_SUMAMRY")
            callback.onPromoPurchaseFailure(promoPurchasesErrorResponse)
        }
    }

    /**
     * Helper function that manages the Api Response.
     */
    fun promoSummaryOnSuccessHelper(callback: PromoSummaryCallback, response: Response<PromoPurchasesResponse>,
                                    converter: Converter<ResponseBody, PromoPurchasesResponse>?,
                                    transID: String) {

        val method = response.raw().request().method()
        val url = response.raw().request().url().toString()

        // The generic helper yields the parsed response whose status decides the branch, and the
        // cast assumes it returns a PromoPurchasesResponse.
        val promoPurchasesResponse = ServiceHelpers.genericOnSuccessHelper(response, converter, transID,
                PromoPurchasesResponse::class.java) as PromoPurchasesResponse
        val errorCode = promoPurchasesResponse.status.responseCode
        // Codes are compared as numbers, so "0" and "000" both count as success.
        if (errorCode.toInt() == 0) {
            AnalyticLogger.leaveBreadcrumb("PROMO_SUMAMRY: Success, TransID: $transID")
            // The callback receives response.body() itself, which may be null, and the user flow
            // ends only after the callback returns.
            callback.onPromoPurchaseSuccess(response.body())
            AnalyticLogger.endUserflow("PROMO_SUMAMRY")
        } else {
            ServiceHelpers.logSyfError(promoPurchasesResponse, "PROMO_SUMAMRY", method, url)
            val error = PromoPurchasesErrorResponse(promoPurchasesResponse.status)
            callback.onPromoPurchaseFailure(error)
        }
    }

}
