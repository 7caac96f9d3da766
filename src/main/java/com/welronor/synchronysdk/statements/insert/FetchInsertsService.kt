/*
 * Starts an insert PDF download. It opens the analytics user flow and builds one header, whose IDs
 * go into the request body, the download call and the response callback. It then queues the call,
 * so the outcome arrives later on the given FetchInsertsCallback.
 */
package com.welronor.synchronysdk.statements.insert

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.interfaces.Logging
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.Logger
import java.io.File

private const val FILE_URL = "paysol/FetchInserts/api/rest/v1_0/fetchinserts"

/**
 * Service class for the `FETCH_INSERT` user flow
 */
internal class FetchInsertsService {
    private val userFlow = "FETCH_INSERT"

    /**
     * Kick off the `FETCH_INSERT` API request
     */
    @JvmOverloads
    fun fetchInsertPdf(
        callback: FetchInsertsCallback,
        accountAlias: String,
        username: String?,
        statementDate: String,
        saveLocation: File,
        syf: Syf,
        logger: Logging = Logger
    ) {
        logger.beginUserFlow(userFlow)
        // The header is built once so that the session, tracking and transaction IDs agree across
        // the request, the call and the callback.
        val header = CommonUtils.generateHeader(syf.deviceId)
        val request = FetchInsertsRequest(header, username, accountAlias, statementDate)
        val call = syf.coreClient.genericFileDownload(
            FILE_URL,
            header.syfSessionId,
            header.syfRequestTrackingId,
            true,
            request
        )
        call.enqueue(
            FetchInsertsResponseCallback(
                saveLocation,
                callback,
                statementDate,
                transID = header.transId,
                userFlow = userFlow
            )
        )
    }
}
