/*
 * Sends a promotion request through a Retrofit client and turns the result into one of three
 * PmpPromotionCallback calls. fetchPmpPromotionData stamps the request, opens the PMP_PROMOTION
 * analytics user flow and enqueues the call. onSuccessHelper then ends that flow, and
 * onFailureHelper marks it failed. If client is null, nothing is enqueued and the callback never
 * runs.
 */
package com.welronor.synchronysdk.zalvolin.paymyprovider.promotions

import logging.Logger

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.interfaces.SynchronyPmpClient
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers

import retrofit2.Callback
import retrofit2.Response

class PmpPromotionService {

    /**
     * Used to generate as the referenceID
     */
    private fun generateRandomEightDigitNumber(): Int {
        // Math.random() is in [0,1), so the sum is always in 10000000..99999999; for example, 0.5
        // gives 45000000 + 10000000 = 55000000.
        return (Math.random() * 90000000).toInt() + 10000000
    }

    fun fetchPmpPromotionData(request: PmpPromotionRequest,
                              callback: PmpPromotionCallback,
                              client: SynchronyPmpClient?,
                              syf: Syf?) {
        // Begin user flow for analytics
        AnalyticLogger.beginUserflow("PMP_PROMOTION")

        /**
         * Fill in the reference ID, flow type and account ID type of the request
         */
        request.referenceId = generateRandomEightDigitNumber().toString()
        request.flowType = PmpPromotionRequest.NATIVE_APP_FLOWTYPE
        request.accountIdType = PmpPromotionRequest.ACCOUNT_TYPE_ALIAS

        // Generate a Pmp Transaction ID
        val pmpTransactionId = CommonUtils.generatePmpTransID()

        // A null syf passes a null client ID, and enqueue runs the call asynchronously, so the
        // overrides below fire later on Retrofit's callback thread.
        client?.pmpPromotion(pmpTransactionId, syf?.sdkSettings?.apigeeClientId, request)?.enqueue(object : Callback<PmpPromotionResponse> {

            override fun onResponse(call: retrofit2.Call<PmpPromotionResponse>, response: Response<PmpPromotionResponse>) {
                onSuccessHelper(response, callback)
            }

            override fun onFailure(call: retrofit2.Call<PmpPromotionResponse>, t: Throwable) {
                onFailureHelper(callback, t, pmpTransactionId)
            }

        })
    }

    fun onFailureHelper(callback: PmpPromotionCallback, t: Throwable, transactionId: String) {
        try {
            // Throwing and catching at once sends the built exception into the catch block, which
            // logs it and fails the user flow before calling onPromotionFailure.
            throw ServiceHelpers.generateNetworkFailureException(t, transactionId, "PMP_PROMOTION")
        } catch (exception: Exception) {
            // Log the network failure and notify the caller
            Logger.d(exception)
            AnalyticLogger.logHandledException(exception)
            AnalyticLogger.failUserflow("PMP_PROMOTION")
            callback.onPromotionFailure()
        }
    }

    fun onSuccessHelper(response: Response<PmpPromotionResponse>, callback: PmpPromotionCallback) {

        if (response.isSuccessful) {
            // A successful response with a null body is reported as a failure.
            AnalyticLogger.leaveBreadcrumb("PMP_PROMOTION: Success")
            // Return the JSON response via the callback
            val body = response.body()
            if (body != null) callback.onPromotionSuccess(body) else callback.onPromotionFailure()
        } else if (!response.isSuccessful) {
            // Retrofit marks every non-2xx code as unsuccessful; here a 404 means no promotions,
            // and any other code, such as 500, is a failure.
            if (response.code() == 404) {
                callback.onNoPromotionsAvailable()
            } else {
                callback.onPromotionFailure()
            }
        }
        // Runs for every HTTP response, including 404 and other errors, so the user flow ends
        // after the callback has already run.
        AnalyticLogger.endUserflow("PMP_PROMOTION")
    }
}
