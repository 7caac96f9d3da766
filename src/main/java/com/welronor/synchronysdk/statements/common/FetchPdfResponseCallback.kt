package com.welronor.synchronysdk.statements.common

import android.graphics.pdf.PdfRenderer
import android.util.Pair
import com.welronor.synchronysdk.base.ResponseCallback
import com.welronor.synchronysdk.interfaces.IStatusFactory
import com.welronor.synchronysdk.interfaces.ISyfErrorResponseFactory
import com.welronor.synchronysdk.interfaces.Logging
import com.welronor.synchronysdk.models.common.BaseSyfResponse
import java.io.File
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

/**
 * The base callback for the fetch pdf services
 */
abstract class FetchPdfResponseCallback<S : BaseSyfResponse, T : BaseSyfResponse>(
    private val logger: Logging,
    private val transID: String,
    private val userFlow: String,
    private val errorResponseFactory: ISyfErrorResponseFactory<S>,
    private val networkFailureExceptionFactory: (Throwable, String, String) -> Any,
    private val pdfDownloader: (String, Response<ResponseBody>) -> Any,
    private val responseFactory: (Pair<File, PdfRenderer>) -> Any,
    private val statusFactory: IStatusFactory
) : ResponseCallback<ResponseBody>() {

    /**
     * Full path, including the file name, that the downloader writes the PDF to.
     */
    abstract fun getSaveLocation(): String

    abstract fun onFetchPdfFailure(response: S)

    abstract fun onFetchPdfSuccess(response: T)

    /**
     * Any exception while parsing or logging the error body is logged and turned into a generic
     * failure, so the caller still receives a failure response.
     */
    override fun onResponseError(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val request = response.raw().request()
        try {
            val errorResponse = errorResponseFactory.create(response.errorBody()?.string())

            logger.logSyfError(errorResponse, userFlow, request.method(), request.url().toString())
            onFetchPdfFailure(errorResponse)

        } catch (exception: Exception) {
            logger.logHandledException(exception)

            val message = "Error fetching PDF: malformed error body"
            sendErrorResponse(message, request)
        }
    }

    /**
     * If successful, saves the file and generates the PdfRenderer, then passes the response built by
     * the response factory to the child class. Otherwise creates an error response
     */
    override fun onResponseSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // A successful status whose Content-Type is not exactly "application/pdf" is handled as an
        // error response; the exact string match means a value with extra parameters, such as a
        // charset, also goes this way.
        if (response.headers()["Content-Type"] != "application/pdf"){
            this.onResponseError(call, response)
            return
        }

        // The downloader returns the saved file and its renderer, either of which may be null
        val pdfPair = pdfDownloader.invoke(getSaveLocation(), response)
                as Pair<File?, PdfRenderer?>
        val saveFile = pdfPair.first
        val pdfRenderer = pdfPair.second

        val request = response.raw().request()
        when {
            saveFile == null -> {
                sendErrorResponse("Error downloading pdf", request)
            }
            // The saved file is deleted when no renderer could be built, so no unusable PDF is
            // left at the save location.
            pdfRenderer == null -> {
                saveFile.delete()
                sendErrorResponse("Error initializing PdfRenderer", request)
            }
            else -> {
                // The success breadcrumb is left only when both the file and the renderer exist.
                logger.leaveSuccessBreadcrumb(userFlow, transID)
                onFetchPdfSuccess(responseFactory.invoke(Pair(saveFile, pdfRenderer)) as T)
            }
        }
    }


    /**
     * Sends a general internal error response
     * @param message - the message to pass to the error
     * @param request - the okhttp3 request object used for this network call
     */
    private fun sendErrorResponse(message: String, request: Request) {
        val error = statusFactory.create("-2", message, transID)
        val errorResponse = errorResponseFactory.create(error)

        logger.logSyfError(errorResponse, userFlow, request.method(), request.url().toString())
        onFetchPdfFailure(errorResponse)
    }


    /**
     * Called when the network call fails.
     * @param call - the retrofit2 call
     * @param throwable - the error thrown
     */
    override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
        // Throwing the factory's result and catching it here sends it through the
        // handled-exception logger before the failure is reported.
        try {
            throw networkFailureExceptionFactory.invoke(throwable, transID, userFlow) as Throwable
        } catch (exception: Exception) {
            logger.logHandledException(exception)
            // The status message comes from the original throwable, not from the exception built
            // by the factory.
            val error = statusFactory.createError(throwable.message, transID)
            val errorResponse = errorResponseFactory.create(error)
            onFetchPdfFailure(errorResponse)
        }
    }
}
