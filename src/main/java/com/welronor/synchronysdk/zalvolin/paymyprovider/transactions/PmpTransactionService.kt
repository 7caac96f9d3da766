/*
 * Sends a PMP transaction through Retrofit and turns the outcome into a call on
 * PmpTransactionCallback, tracking the attempt as the PMP_TRANSACTION analytics user flow.
 * fetchPmpTransactionData starts the flow, fills in a missing reference id and enqueues the call;
 * any HTTP response then goes to onSuccessHelper, and a call that gets no response goes to
 * onFailureHelper. onSuccessHelper ends the flow and, for status 422, uses parseError to decode
 * the error body so business error codes can pick the credit or fraud callback, while
 * onFailureHelper marks the flow failed.
 */
package com.welronor.synchronysdk.zalvolin.paymyprovider.transactions

import logging.Logger
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.architecture.helpers.isNotNullOrEmpty
import com.welronor.synchronysdk.interfaces.SynchronyPmpClient
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

class PmpTransactionService {
    /**
     * Math.random() lies in [0, 1), so the product lies in [0, 90,000,000) and the sum in
     * [10,000,000, 99,999,999], always eight digits; for 0.5 it gives 45,000,000 + 10,000,000 =
     * 55,000,000.
     */
    private fun generateRandomEightDigitNumber(): Int =
        (Math.random() * 9_0_000_000).toInt() + 1_0_000_000


    fun fetchPmpTransactionData(request: PmpTransactionRequest, callback: PmpTransactionCallback, synchronyPmpClient: SynchronyPmpClient?, syf: Syf) {
        val USER_FLOW = "PMP_TRANSACTION"
        AnalyticLogger.beginUserflow(USER_FLOW)

        // Unless isNotNullOrEmpty accepts the current referenceId, it is overwritten with a random
        // eight-digit id, so the caller's request object is changed in place.
        if (!request.referenceId.isNotNullOrEmpty()) {
            request.referenceId = generateRandomEightDigitNumber().toString()
        }
        val transactionId = CommonUtils.generatePmpTransID()
        // If synchronyPmpClient is null, or pmpTransaction returns null, nothing is enqueued and
        // no callback method runs. transactionId is also handed to onFailureHelper so a network
        // failure is reported with it.
        synchronyPmpClient?.pmpTransaction(transactionId, syf.getSdkSettings()?.getApigeeClientId(), request)?.enqueue(object : Callback<PmpTransactionResponse> {
            override fun onResponse(call: Call<PmpTransactionResponse>, response: Response<PmpTransactionResponse>) {
                onSuccessHelper(response, callback, syf)
            }

            override fun onFailure(call: Call<PmpTransactionResponse>, t: Throwable) {
                onFailureHelper(callback, t, transactionId)
            }
        })
    }

    private fun parseError(response: Response<*>, syfObject: Syf): PmpTransactionResponse? {
        val pmpTransactionResponseConverter: Converter<ResponseBody, PmpTransactionResponse> = syfObject.getApigeeRetrofit().responseBodyConverter(PmpTransactionResponse::class.java, arrayOfNulls<Annotation>(0))

        // The error body is decoded with the Apigee Retrofit converter for PmpTransactionResponse;
        // if reading it throws IOException, an empty response with null businessErrors comes back,
        // which leads to onTransactionFailure.
        return try {
            pmpTransactionResponseConverter.convert(response.errorBody())
        } catch (e: IOException) {
            PmpTransactionResponse()
        }
    }

    fun onSuccessHelper(response: Response<PmpTransactionResponse>, callback: PmpTransactionCallback, syf: Syf) {
        if (response.isSuccessful) {
            AnalyticLogger.leaveBreadcrumb("PMP_TRANSACTION: Success")
            // A 2xx reply with a null body calls no callback method, though the flow is still
            // ended below.
            response.body()?.let { callback.onTransactionSuccess(it) }
        } else if (!response.isSuccessful) {
            when (response.code()) {
                422 -> {
                    val errorResponse = parseError(response, syf)
                    val businessErrors = errorResponse?.businessErrors
                    if (businessErrors != null) {
                        // Only the first error's code decides: "000" calls notEnoughCreditFailure,
                        // "001" calls onFraudTransactionFailure, and any other code, including
                        // null from an empty list, calls onTransactionFailure.
                        val businessErrorCode = businessErrors.firstOrNull()?.code
                        when (businessErrorCode) {
                            "000" -> callback.notEnoughCreditFailure()
                            "001" -> callback.onFraudTransactionFailure()
                            else -> callback.onTransactionFailure()
                        }
                    } else {
                        callback.onTransactionFailure()
                    }
                }
                else -> callback.onTransactionFailure()
            }
        }
        // Runs after every HTTP response, success or failure; only onFailureHelper marks the flow
        // failed.
        AnalyticLogger.endUserflow("PMP_TRANSACTION")
    }

    fun onFailureHelper(callback: PmpTransactionCallback, t: Throwable, transactionId: String) {
        try {
            // Throwing and at once catching the built exception routes it through the catch
            // block's logging, the flow failure and onTransactionFailure, the only callback a
            // network failure can reach.
            throw ServiceHelpers.generateNetworkFailureException(t, transactionId, "PMP_TRANSACTION")
        } catch (exception: Exception) {
            Logger.d(exception)

            AnalyticLogger.logHandledException(exception)
            AnalyticLogger.failUserflow("PMP_TRANSACTION")
            callback.onTransactionFailure()
        }
    }
}
