/*
 * Fetches a user's bank list and reports the result through a FetchBankCallback. fetchBankList
 * builds a request holding only a header and username, begins the FETCH_BANK user flow and
 * enqueues the call. The Retrofit callback routes to fetchBankOnSuccessHelper or
 * fetchBankOnFailureHelper with the transId from the header. Code 0 ends the flow and passes the
 * body on, while any other code or a network failure passes a FetchBankErrorResponse.
 */
package com.welronor.synchronysdk.fetchbank

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

class FetchBankService {

    /**
     * Calls enqueue on the onFetchBankRequest object; the callback's onResponse/onFailure handle the result.
     * */
    fun fetchBankList(callback: FetchBankCallback, username: String?, syf: Syf?) {
        AnalyticLogger.setUsername(username)
        AnalyticLogger.beginUserflow("FETCH_BANK")

        val fetchBankRequest = FetchBankRequest()
        fetchBankRequest.header = CommonUtils.generateHeader(syf?.deviceId)
        fetchBankRequest.username = username

        val sessionId = fetchBankRequest.header?.syfSessionId
        val requestTrackingId = fetchBankRequest.header?.syfRequestTrackingId
        val transId = fetchBankRequest.header?.transId



        val fetchBankCallback = object : Callback<FetchBankResponse> {
            override fun onResponse(call: Call<FetchBankResponse>, response: Response<FetchBankResponse>) {
                fetchBankOnSuccessHelper(callback, response , syf?.retrofit?.responseBodyConverter(FetchBankResponse::class.java, arrayOfNulls(0)),
                        transId)
            }
            override fun onFailure(call: Call<FetchBankResponse>, t: Throwable) {
                fetchBankOnFailureHelper(callback, t, transId)
            }
        }
        // When syf or its coreClient is null, nothing is enqueued and neither callback method
        // runs.
        val onFetchBankRequest = syf?.coreClient?.getFetchBankResponse(sessionId, requestTrackingId, true, fetchBankRequest)
        onFetchBankRequest?.enqueue(fetchBankCallback)
    }


    fun fetchBankOnSuccessHelper(
        callback: FetchBankCallback,
        response: Response<FetchBankResponse>,
        converter: Converter<ResponseBody, FetchBankResponse>?,
        transId: String?
    ) {
        val reqType = response.raw().request().method()
        val reqEndpoint = response.raw().request().url().toString()
        // The parsed result is used only to read the status and to log errors; the success branch
        // passes response.body() itself to the callback.
        val fetchBankResponse = ServiceHelpers.genericOnSuccessHelper(response, converter , transId,
                FetchBankResponse::class.java)

        // A non-numeric code takes the error branch.
        val responseCode = fetchBankResponse.status.responseCode.toIntOrNull()
        // Only a code that parses to 0 succeeds, e.g. "0"; a code such as "2" reaches the error
        // branch with its status.
        if (responseCode == 0) {
            AnalyticLogger.leaveBreadcrumb("FETCH_BANK: Success, TransID: $transId")
            callback.onFetchBankResponse(response.body())
            AnalyticLogger.endUserflow("FETCH_BANK")
        } else {
            ServiceHelpers.logSyfError(fetchBankResponse, "FETCH_BANK", reqType, reqEndpoint)
            val fetchBankErrorResponse = FetchBankErrorResponse(fetchBankResponse.status)
            callback.onFetchBankFailure(fetchBankErrorResponse)
        }
    }

    fun fetchBankOnFailureHelper(callback: FetchBankCallback, t: Throwable, transId: String?) {
        val fetchBankErrorResponse = FetchBankErrorResponse()
        val status = ServiceHelpers.errorStatusGenerator(t.message, transId)
        fetchBankErrorResponse.status = status
        try {
            // Throwing and catching the generated exception lets it be logged as a handled
            // exception before the callback fires inside the catch.
            throw ServiceHelpers.generateNetworkFailureException(t, transId, "FETCH_BANK")
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)

            // Unlike the digital card service, every network failure fails the user flow here,
            // with no response code exempted.
            AnalyticLogger.failUserflow("FETCH_BANK")
            callback.onFetchBankFailure(fetchBankErrorResponse)
        }
    }

}
