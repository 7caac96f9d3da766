/*
 * Fetches the multi-account summary for a username and reports the result through one of two
 * callback types, MultiAcctsCallback or OTPAuthCallbacks. Each type has its own set of request,
 * success and failure methods with the same shape. Each request starts the MULTI_ACCT_SUMMARY
 * analytics userflow, builds a header from the device id, and enqueues the call on syf.coreClient,
 * and the async callbacks keep the transId from that header. A response goes to the success
 * helper, which checks the status code and the account list. A transport failure goes to the
 * failure helper, and the helpers end or fail the userflow that was started.
 */
package com.welronor.synchronysdk.multiaccount

import logging.Logger
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.otplogin.otpauthorization.OTPAuthCallbacks
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

internal class MultiAccountService() {

    /**
     * Returns as soon as the call is enqueued. The result arrives later on callback through the
     * helpers below.
     */
    fun multiAccount(callback: MultiAcctsCallback, username: String, syf: Syf) {

        AnalyticLogger.setUsername(username)

        val usernameMultiAcctsFlow = "MULTI_ACCT_SUMMARY"
        AnalyticLogger.beginUserflow(usernameMultiAcctsFlow)

        val usernameMultiAcctsRequest = MultiAcctsRequest()
        // generateHeader supplies the session id, tracking id and transId. They are passed as
        // separate arguments below and are also carried inside the request object.
        usernameMultiAcctsRequest.header = CommonUtils.generateHeader(syf.deviceId)
        usernameMultiAcctsRequest.username = username

        val syfSessionId = usernameMultiAcctsRequest.header.syfSessionId
        val syfRequestTrackingId = usernameMultiAcctsRequest.header.syfRequestTrackingId
        // Both Retrofit callbacks capture transID, so success breadcrumbs and error statuses carry
        // the same id the request was sent with.
        val transID = usernameMultiAcctsRequest.header.transId

        val usernameMultiAcctsSummaryResponse = syf.coreClient.getMultiAccountResponse(
                syfSessionId,
                syfRequestTrackingId,
                true,
                usernameMultiAcctsRequest
        )

        usernameMultiAcctsSummaryResponse.enqueue(object : Callback<MultiAcctsResponse> {
            override fun onResponse(
                    call: Call<MultiAcctsResponse>,
                    response: Response<MultiAcctsResponse>
            ) {
                // A converter for MultiAcctsResponse is fetched from syf.retrofit on each response
                // and passed to genericOnSuccessHelper with the response. The annotation array has
                // size 0, so its initializer lambda never runs.
                var multiAcctsSummaryStringResponseConverter: Converter<ResponseBody, MultiAcctsResponse> = syf.retrofit.responseBodyConverter(
                        MultiAcctsResponse::class.java,
                        Array(0) { Annotation::class.java as Annotation }
                )
                multiAcctsOnSuccessHelper(
                        callback,
                        response,
                        multiAcctsSummaryStringResponseConverter,
                        transID,
                        syf.cardArtBaseUrl
                )
            }

            override fun onFailure(call: Call<MultiAcctsResponse>, t: Throwable) {
                multiAcctsOnFailureHelper(callback, t, transID)
            }
        })
    }

    /**
     * Builds the error status first, from the throwable's message (which may be null) and transID.
     * It then throws the ServiceHelpers network-failure exception and catches it at once, so the
     * exception is logged as handled before the userflow is failed and callback receives mError.
     */
    fun multiAcctsOnFailureHelper(
            callback: MultiAcctsCallback,
            t: Throwable,
            transID: String
    ) {
        var mError: MultiAcctsErrorResponse = MultiAcctsErrorResponse()
        mError.status = ServiceHelpers.errorStatusGenerator(t.message, transID)

        try {
            throw ServiceHelpers.generateNetworkFailureException(
                    t,
                    transID!!,
                    "MULTI_ACCT_SUMMARY"
            )
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            Logger.d(e)
            AnalyticLogger.failUserflow("MULTI_ACCT_SUMMARY")
            callback.onMultiAcctsFailure(mError)
        }
    }


    /**
     * Any responseCode equal to zero counts as success: "0" and "000" both pass. A non-numeric
     * code takes the failure branch, and a null status throws NullPointerException.
     */
    fun multiAcctsOnSuccessHelper(
            callback: MultiAcctsCallback,
            response: Response<MultiAcctsResponse>,
            converter: Converter<ResponseBody, MultiAcctsResponse>,
            transID: String,
            cardArtBaseUrl: String?
    ) {
        // Method and URL come from the raw OkHttp request and are used only when a status error is
        // logged.
        var requestMethod = response!!.raw().request().method()
        var requestUrl = response!!.raw().request().url().toString()
        // genericOnSuccessHelper turns the Retrofit response into a MultiAcctsResponse, given the
        // converter and transID. Every branch below reads this object's status, not the HTTP code.
        val multiAcctsResponse: MultiAcctsResponse = ServiceHelpers.genericOnSuccessHelper(
                response,
                converter,
                transID,
                MultiAcctsResponse::class.java
        )

        if (multiAcctsResponse.status!!.responseCode.toIntOrNull() == 0) {
            AnalyticLogger.leaveBreadcrumb("MULTI_ACCT_SUMMARY: Success, TransID: $transID")


            // When a card-art base URL is set, it is written into each account's cardArt before
            // the callback. Null entries and accounts without cardArt are skipped.
            if (cardArtBaseUrl != null && multiAcctsResponse.accountDetailsList != null) {
                for (accountDetails in multiAcctsResponse.accountDetailsList!!) {
                    accountDetails?.cardArt?.cardArtBaseUrl = cardArtBaseUrl

                }
            }

            // A success status with an empty list becomes a failure with a "No accounts" status.
            // For example, responseCode "0" with accountDetailsList [] goes to
            // onMultiAcctsFailure. A null list is not caught here and falls through to success.
            if(multiAcctsResponse.accountDetailsList!=null && multiAcctsResponse.accountDetailsList!!.size==0){
                var mError = MultiAcctsErrorResponse()
                mError.status= ServiceHelpers.errorStatusGenerator("No accounts", transID)
                ServiceHelpers.logSyfError(multiAcctsResponse, "MULTI_ACCT_SUMMARY", requestMethod, requestUrl)
                AnalyticLogger.failUserflow("MULTI_ACCT_SUMMARY")
                callback.onMultiAcctsFailure(mError)
                return
            }

            // The callback receives response.body(), which may be null. The userflow is ended only
            // after the callback returns.
            callback.onMultiAcctsSuccess(response!!.body())
            AnalyticLogger.endUserflow("MULTI_ACCT_SUMMARY")

        } else {

            // Any nonzero or non-numeric responseCode lands here, for example "500" or "ABC". The
            // server's own status object is wrapped and passed to the callback.
            ServiceHelpers.logSyfError(
                    multiAcctsResponse,
                    "MULTI_ACCT_SUMMARY",
                    requestMethod,
                    requestUrl
            )

            AnalyticLogger.failUserflow("MULTI_ACCT_SUMMARY")
            callback.onMultiAcctsFailure(MultiAcctsErrorResponse(multiAcctsResponse.status!!))
        }


    }


    /**
     * Same flow as the MultiAcctsCallback overload, except that the username comes from
     * syf.username instead of a parameter and results go to OTPAuthCallbacks.
     */
    fun multiAccount(callback: OTPAuthCallbacks, syf: Syf) {

        AnalyticLogger.setUsername(syf.username)

        val usernameMultiAcctsFlow = "MULTI_ACCT_SUMMARY"
        AnalyticLogger.beginUserflow(usernameMultiAcctsFlow)

        val usernameMultiAcctsRequest = MultiAcctsRequest()
        usernameMultiAcctsRequest.header = CommonUtils.generateHeader(syf.deviceId)
        usernameMultiAcctsRequest.username = syf.username

        val syfSessionId = usernameMultiAcctsRequest.header.syfSessionId
        val syfRequestTrackingId = usernameMultiAcctsRequest.header.syfRequestTrackingId
        val transID = usernameMultiAcctsRequest.header.transId

        val usernameMultiAcctsSummaryResponse = syf.coreClient.getMultiAccountResponse(
                syfSessionId,
                syfRequestTrackingId,
                true,
                usernameMultiAcctsRequest
        )

        usernameMultiAcctsSummaryResponse.enqueue(object : Callback<MultiAcctsResponse> {
            override fun onResponse(
                    call: Call<MultiAcctsResponse>,
                    response: Response<MultiAcctsResponse>
            ) {


                var multiAcctsSummaryStringResponseConverter: Converter<ResponseBody, MultiAcctsResponse> = syf.retrofit.responseBodyConverter(
                        MultiAcctsResponse::class.java,
                        Array(0) { Annotation::class.java as Annotation }
                )
                multiAcctsOnSuccessHelper(
                        callback,
                        response,
                        multiAcctsSummaryStringResponseConverter,
                        transID,
                        syf.cardArtBaseUrl
                )
            }

            override fun onFailure(call: Call<MultiAcctsResponse>, t: Throwable) {

                multiAcctsOnFailureHelper(callback, t, transID)
            }
        })
    }

    //same handling as above, for OTPAuthCallbacks
    fun multiAcctsOnSuccessHelper(
            callback: OTPAuthCallbacks,
            response: Response<MultiAcctsResponse>,
            converter: Converter<ResponseBody, MultiAcctsResponse>,
            transID: String,
            cardArtBaseUrl: String?
    ) {
        var requestMethod = response!!.raw().request().method()
        var requestUrl = response!!.raw().request().url().toString()
        val multiAcctsResponse: MultiAcctsResponse = ServiceHelpers.genericOnSuccessHelper(
                response,
                converter,
                transID,
                MultiAcctsResponse::class.java
        )

        if (multiAcctsResponse.status!!.responseCode.toIntOrNull() == 0) {
            AnalyticLogger.leaveBreadcrumb("MULTI_ACCT_SUMMARY: Success, TransID: $transID")


            if (cardArtBaseUrl != null && multiAcctsResponse.accountDetailsList != null) {
                for (accountDetails in multiAcctsResponse.accountDetailsList!!) {
                    accountDetails?.cardArt?.cardArtBaseUrl = cardArtBaseUrl

                }
            }

            // In this overload too, an empty list becomes a "No accounts" failure, while a null
            // list still reaches the success path.
            if(multiAcctsResponse.accountDetailsList!=null && multiAcctsResponse.accountDetailsList!!.size==0){
                var mError = MultiAcctsErrorResponse()
                mError.status= ServiceHelpers.errorStatusGenerator("No accounts", transID)
                ServiceHelpers.logSyfError(multiAcctsResponse, "MULTI_ACCT_SUMMARY", requestMethod, requestUrl)
                AnalyticLogger.failUserflow("MULTI_ACCT_SUMMARY")
                callback.onMultiAcctsFailure(mError)
                return
            }

            // Unlike the MultiAcctsCallback version, a null body sends no success callback at all,
            // yet the userflow is still ended.
            var multiAcctsResponseSuccess: MultiAcctsResponse? = response!!.body()
            if (multiAcctsResponseSuccess != null) {
                callback.onMultiAcctsSuccess(multiAcctsResponseSuccess)
            }
            AnalyticLogger.endUserflow("MULTI_ACCT_SUMMARY")

        } else {

            ServiceHelpers.logSyfError(
                    multiAcctsResponse,
                    "MULTI_ACCT_SUMMARY",
                    requestMethod,
                    requestUrl
            )
            AnalyticLogger.failUserflow("MULTI_ACCT_SUMMARY")
            callback.onMultiAcctsFailure(MultiAcctsErrorResponse(multiAcctsResponse.status!!))
        }


    }


    //failure handler for OTPAuthCallbacks
    fun multiAcctsOnFailureHelper(
            callback: OTPAuthCallbacks,
            t: Throwable,
            transID: String
    ) {
        // mError is built before the throw, so the status sent to the callback does not depend on
        // the exception that is caught.
        var mError: MultiAcctsErrorResponse = MultiAcctsErrorResponse()
        mError.status = ServiceHelpers.errorStatusGenerator(t.message, transID)

        try {
            throw ServiceHelpers.generateNetworkFailureException(
                    t,
                    transID!!,
                    "MULTI_ACCT_SUMMARY"
            )
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            Logger.d(e)
            AnalyticLogger.failUserflow("MULTI_ACCT_SUMMARY")
            callback.onMultiAcctsFailure(mError)
        }
    }


}
