/*
 * Handles the response to a fetch inserts request: it names the file the insert PDF is saved to
 * and passes the final success or failure response to the caller's FetchInsertsCallback.
 * Everything else goes straight to the FetchPdfResponseCallback base: the error response factory,
 * logger, network failure factory, PDF downloader, response factory and status factory. Each has a
 * production default, so callers pass only the save folder, callback, statement date, transaction
 * ID and user flow.
 */
package com.welronor.synchronysdk.statements.insert

import android.graphics.pdf.PdfRenderer
import android.util.Pair
import com.welronor.synchronysdk.exceptions.NetworkFailureException
import com.welronor.synchronysdk.interfaces.IStatusFactory
import com.welronor.synchronysdk.interfaces.ISyfErrorResponseFactory
import com.welronor.synchronysdk.interfaces.Logging
import com.welronor.synchronysdk.statements.common.FetchPdfResponseCallback
import com.welronor.synchronysdk.utils.Logger
import com.welronor.synchronysdk.utils.ServiceHelpers
import com.welronor.synchronysdk.utils.StatusFactory
import java.io.File
import okhttp3.ResponseBody
import retrofit2.Response

internal class FetchInsertsResponseCallback(
    private val saveTo: File,
    private val sdkCallback: FetchInsertsCallback,
    private val statementDate: String,
    transID: String,
    userFlow: String,
    errorResponseFactory: ISyfErrorResponseFactory<FetchInsertsPdfErrorResponse> =
        FetchInsertsErrorResponseFactory,
    logger: Logging = Logger,
    networkFailureExceptionFactory: (Throwable, String, String) -> NetworkFailureException =
        ServiceHelpers::generateNetworkFailureException,
    pdfDownloader: (String, Response<ResponseBody>) -> Pair<File, PdfRenderer> =
        ServiceHelpers::downloadPdf,
    responseFactory: (Pair<File, PdfRenderer>) -> FetchInsertsPdfResponse =
        ::FetchInsertsPdfResponse,
    statusFactory: IStatusFactory = StatusFactory
) : FetchPdfResponseCallback<FetchInsertsPdfErrorResponse, FetchInsertsPdfResponse>(
    logger,
    transID,
    userFlow,
    errorResponseFactory,
    networkFailureExceptionFactory,
    pdfDownloader,
    responseFactory,
    statusFactory
) {
    /**
     * Joins the folder, the insert prefix and the statement date, so a statement date of X gives
     * the file synchronyinsertX.pdf inside saveTo.
     */
    override fun getSaveLocation(): String =
        "${saveTo.absolutePath}${File.separator}$SYNCHRONY_INSERT$statementDate.pdf"

    override fun onFetchPdfFailure(response: FetchInsertsPdfErrorResponse) =
        sdkCallback.onFetchInsertFailure(response)

    override fun onFetchPdfSuccess(response: FetchInsertsPdfResponse) =
        sdkCallback.onFetchInsertSuccess(response)
}
