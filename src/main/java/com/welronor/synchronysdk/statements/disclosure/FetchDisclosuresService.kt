package com.welronor.synchronysdk.statements.disclosure

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.interfaces.Logging
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.Logger
import java.io.File
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * Relative path of the disclosure endpoint, passed to genericFileDownload.
 */
private const val FILE_URL = "paysol/FetchDisclosure/api/rest/v1_0/fetchdisclosure"

/**
 * Represents the fetch disclosures service
 */
class FetchDisclosuresService {
    /**
     * Used to begin the flow here and given to the callback for its breadcrumb and error logs.
     */
    private val userFlow = "FETCH_INSERTS_DISCLOSURE"

    /**
     * Calls the fetch disclosures REST API and downloads the resulting PDF.
     * The result is handled by a [FetchDisclosureResponseCallback], which reports success or
     * failure to the given [FetchDisclosuresCallback].
     * @param callback Responsible for returning the [FetchDisclosuresPdfResponse] to the user
     * @param accountAlias The account alias
     * @param username The username
     * @param statementDate The date of the fetch statements the user wants
     * @param saveLocation The location to save the file
     * @param syf Provides the device ID and the network client
     * @param logger For handling errors
     */
    @JvmOverloads
    fun fetchDisclosuresPdf(
        callback: FetchDisclosuresCallback,
        accountAlias: String,
        username: String,
        statementDate: String,
        saveLocation: File,
        syf: Syf,
        logger: Logging = Logger
    ) {
        logger.beginUserFlow(userFlow)
        // One header map supplies the session ID, tracking ID and trans ID, so the request, the
        // call and the callback all use the same values.
        val headerMap = CommonUtils.generateHeader(syf.deviceId)
        val request = FetchDisclosuresRequest(headerMap, username, accountAlias, statementDate)

        val call: Call<ResponseBody> = syf.coreClient.genericFileDownload(
            FILE_URL,
            headerMap.syfSessionId,
            headerMap.syfRequestTrackingId,
            true,
            request
        )
        // enqueue runs the call asynchronously. The result reaches callback only through
        // FetchDisclosureResponseCallback.
        call.enqueue(
            FetchDisclosureResponseCallback(saveLocation, callback, statementDate, headerMap.transId, userFlow)
        )
    }
}
