package com.welronor.synchronysdk.statements.disclosure

import android.graphics.pdf.PdfRenderer
import android.util.Pair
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

/**
 * File name prefix for saved disclosures; the statement date follows it directly, with no
 * separator.
 */
internal const val SYNCHRONY_DISCLOSURE = "synchronydisclosure"

/**
 * The callback for the fetch disclosures service
 * @param saveTo The file location to save
 * @param sdkCallback for passing the result back to the caller for fetching disclosures
 * @param statementDate The inserts statement date
 * @param transID The trans ID for error tracking
 * @param userFlow The user flow for logging
 * @param errorResponseFactory for generating an appropriate error object from the error HTTP response body
 * @param logger for handling logging and crashing
 * @param networkFailureExceptionFactory for handling failed network calls
 * @param pdfDownloader for downloading the PDF
 * @param responseFactory for converting the pdf object into a response
 * @param statusFactory for formatting the status
 */
class FetchDisclosureResponseCallback(
    private val saveTo: File,
    private val sdkCallback: FetchDisclosuresCallback,
    private val statementDate: String,
    private val transID: String,
    private val userFlow: String,
    private val errorResponseFactory: ISyfErrorResponseFactory<FetchDisclosuresPdfErrorResponse> =
        FetchDisclosuresErrorResponseFactory,
    private val logger: Logging = Logger,
    private val networkFailureExceptionFactory: (Throwable, String, String) -> Any =
        ServiceHelpers::generateNetworkFailureException,
    private val pdfDownloader: (String, Response<ResponseBody>) -> Any = ServiceHelpers::downloadPdf,
    private val responseFactory: (Pair<File, PdfRenderer>) -> Any =
        { pdfPair: Pair<File, PdfRenderer> -> FetchDisclosuresPdfResponse(pdfPair) },
    private val statusFactory: IStatusFactory = StatusFactory
) : FetchPdfResponseCallback<FetchDisclosuresPdfErrorResponse, FetchDisclosuresPdfResponse>(
    logger,
    transID,
    userFlow,
    errorResponseFactory,
    networkFailureExceptionFactory,
    pdfDownloader,
    responseFactory,
    statusFactory
) {

    // With saveTo "/cache" and statementDate "S1" this gives "/cache/synchronydisclosureS1.pdf".
    // Fetching again with the same directory and statement date writes to the same path.
    override fun getSaveLocation(): String {
        return "${saveTo.absolutePath}${File.separator}$SYNCHRONY_DISCLOSURE$statementDate.pdf"
    }

    // Failures from every path, whether error body, download, renderer or network, reach the SDK
    // caller here.
    override fun onFetchPdfFailure(response: FetchDisclosuresPdfErrorResponse) {
        sdkCallback.onFetchDisclosuresFailure(response)
    }

    // Receives the response built by the response factory from the saved file and its renderer.
    override fun onFetchPdfSuccess(response: FetchDisclosuresPdfResponse) {
        sdkCallback.onFetchDisclosuresResponse(response)
    }
}
