/*
 * Fetches one account's summary by alias and reports the outcome through an
 * AccountRefreshCallBack. accountRefresh opens the SINGLE_ACCT_SUMMARY analytics user flow, builds
 * a request with a fresh header from the device id, and enqueues it on the shared core client.
 * Retrofit then routes the answer to one of the two helpers. The failure helper turns a transport
 * error into an error response and fails the user flow. The success helper parses the body, checks
 * its response code and account list, and ends the user flow. Both helpers tag logs and error
 * statuses with the header's transId.
 */
package com.welronor.synchronysdk.accountrefresh

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import logging.Logger
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

class AccountRefreshService {

    /**
     * Gets single account data by an account alias
     *
     * @param callback - Callback method
     * @param username - User's username
     * @param accountAlias - Account alias
     */
    fun accountRefresh(
        callback: AccountRefreshCallBack,
        username: String,
        accountAlias: String,
        syf: Syf
    ) {
        // Assigned once from the new header before the call is enqueued, so both callback methods
        // see the same transaction id.
        var transID: String?

        AnalyticLogger.setUsername(username)
        AnalyticLogger.beginUserflow("SINGLE_ACCT_SUMMARY")

        val request = AccountRefreshRequest(
            CommonUtils.generateHeader(syf.deviceId),
            username,
            accountAlias
        )
        // The session and tracking ids are read back from the generated header and passed to
        // getSingleAccount as separate arguments, as well as inside the request.
        val syfSessionId = request.header.syfSessionId
        val syfRequestTrackingId = request.header.syfRequestTrackingId
        transID = request.header.transId

        syf.coreClient.getSingleAccount(
            syfSessionId,
            syfRequestTrackingId,
            true,
            request
        )
            .enqueue(object : Callback<AccountRefreshResponse> {
                override fun onResponse(
                    call: Call<AccountRefreshResponse>,
                    response: Response<AccountRefreshResponse>
                ) {
                    // A converter for AccountRefreshResponse is built from the shared Retrofit
                    // instance on each response and handed to the helper along with the card-art
                    // base URL.
                    singleAcctSuccessOnSuccessHelper(
                        callback,
                        response,
                        syf.retrofit.responseBodyConverter(
                            AccountRefreshResponse::class.java,
                            arrayOfNulls(0)
                        ),
                        transID,
                        syf.cardArtBaseUrl
                    )
                }

                override fun onFailure(call: Call<AccountRefreshResponse>, t: Throwable) {
                    singleAcctOnFailureHelper(callback, t, transID)
                }
            })
    }

    /**
     * Helper method for failure status of [AccountRefreshService.accountRefresh]
     *
     * @param callback - Single Acct callback
     * @param t - Throwable
     * @param transID - Transaction id
     */
    fun singleAcctOnFailureHelper(
        callback: AccountRefreshCallBack,
        t: Throwable,
        transID: String?
    ) {
        val response = AccountRefreshErrorResponse()
        response.status = ServiceHelpers.errorStatusGenerator(t.message, transID)

        try {
            // The generated exception is thrown only to be caught at once and passed to the
            // handled-exception and debug loggers; the flow is then failed and the caller told.
            throw ServiceHelpers.generateNetworkFailureException(t, transID, "SINGLE_ACCT_SUMMARY")
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)

            Logger.d(e)
        }

        AnalyticLogger.failUserflow("SINGLE_ACCT_SUMMARY")

        callback.onAccountRefreshFailure(response)
    }

    /**
     * Helper method for ok status of [AccountRefreshService.accountRefresh]
     *
     * @param callback - Single Acct callback
     * @param response - Response object
     * @param converter - Retrofit responsebody converter
     * @param transID - Transaction id
     */
    fun singleAcctSuccessOnSuccessHelper(
        callback: AccountRefreshCallBack,
        response: Response<AccountRefreshResponse>,
        converter: Converter<ResponseBody, AccountRefreshResponse>,
        transID: String?,
        cardArtBaseUrl: String?
    ) {
        val requestMethod = response.raw().request().method()
        val requestUrl = response.raw().request().url().toString()
        val singleAcctResponse = ServiceHelpers.genericOnSuccessHelper(
            response,
            converter,
            transID,
            AccountRefreshResponse::class.java
        )

        val responseCode = singleAcctResponse.status.responseCode
        // A null code throws here. toIntOrNull turns any non-numeric code into null, which misses
        // the success branch, while "0" and "000" both parse to 0 and count as success.
        if (responseCode!!.toIntOrNull() == 0) {
            AnalyticLogger.leaveBreadcrumb("SINGLE_ACCT_SUMMARY: Success, TransID: $transID")
            // Safe calls skip null entries and entries without card art.
            for (accountDetail in singleAcctResponse.accountDetailsList) {
                accountDetail?.cardArt?.cardArtBaseUrl = cardArtBaseUrl
            }

            // A success code with an empty account list is still reported as a failure, using a
            // "No accounts" status built with the same transaction id.
            if (singleAcctResponse.accountDetailsList.size == 0) {
                val errorResponse = AccountRefreshErrorResponse()
                errorResponse.status = ServiceHelpers.errorStatusGenerator("No accounts", transID)

                ServiceHelpers.logSyfError(
                    singleAcctResponse,
                    "SINGLE_ACCT_SUMMARY",
                    requestMethod,
                    requestUrl
                )

                callback.onAccountRefreshFailure(errorResponse)
            } else {
                callback.onAccountRefreshSuccess(response.body())
            }
        } else {
            ServiceHelpers.logSyfError(
                singleAcctResponse,
                "SINGLE_ACCT_SUMMARY",
                requestMethod,
                requestUrl
            )
            callback.onAccountRefreshFailure(AccountRefreshErrorResponse(singleAcctResponse.status))
        }

        // Runs after every branch above, so the user flow is ended even when the caller was sent a
        // failure.
        AnalyticLogger.endUserflow("SINGLE_ACCT_SUMMARY")
    }
}
