/*
 * Starts an asynchronous statement details fetch. A header is built from the device ID and
 * combined with the username and account alias into the request body. The call is then enqueued on
 * the core client with a response callback that reports to the caller's callback, so the method
 * returns before any result arrives.
 */
package com.welronor.synchronysdk.statements.availablestatements

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.interfaces.Logging
import com.welronor.synchronysdk.models.common.Header
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.Logger

class GetAvailableStatementsService {
    private val userFlow = "ACCOUNT_STATEMENT_DETAILS"

    /**
     * JvmOverloads lets Java callers leave out the logger, which then defaults to Logger.
     */
    @JvmOverloads
    fun getAccountStatementDetails(
        callback: GetAvailableStatementsCallback,
        username: String,
        accountAlias: String,
        syf: Syf,
        logger: Logging = Logger
    ) {
        logger.beginUserFlow(userFlow)
        val header: Header = CommonUtils.generateHeader(syf.getDeviceId())
        val requestObj = GetAccountStatementDetailsRequest().apply {
            this.header = header
            this.username = username
            this.accountAlias = accountAlias
        }

        // The header's transaction ID ties the callback's logs and error statuses to this request.
        val transactionId = header.transId
        val flow = userFlow
        // Taken from the Retrofit instance, this converter lets the normalizer turn a raw response
        // body into a GetAccountStatementDetailsResponse.
        val responseBodyConverter = syf.getRetrofit().responseBodyConverter<GetAccountStatementDetailsResponse>(GetAccountStatementDetailsResponse::class.java, emptyArray())
        val responseCallback = GetAvailableStatementsResponseCallback(
            sdkCallback = callback,
            transID = transactionId,
            userFlow = flow,
            responseBodyConverter = responseBodyConverter
        )
        // Session and tracking IDs from the same header are sent as separate arguments beside the
        // body, and enqueue returns at once while Retrofit invokes responseCallback when the call
        // completes.
        syf.getCoreClient().getAvailableStatementDetails(
            header.syfSessionId,
            header.syfRequestTrackingId,
            true,
            requestObj
        ).enqueue(responseCallback)
    }
}
