/*
 * Turns Retrofit outcomes of the statement details call into calls on the SDK callback. A
 * transport failure is wrapped as a network failure exception, logged as handled, and reported as
 * an error built from the throwable's message. A response routed to onResponseError is normalized,
 * logged with the request method and URL, and reported through the error factory using the
 * normalized status. A response routed to onResponseSuccess leaves a breadcrumb and is passed on
 * normalized. Each collaborator after the converter has a default that can be replaced through the
 * constructor.
 */
package com.welronor.synchronysdk.statements.availablestatements

import com.welronor.synchronysdk.base.ResponseCallback
import com.welronor.synchronysdk.exceptions.NetworkFailureException
import com.welronor.synchronysdk.interfaces.IStatusFactory
import com.welronor.synchronysdk.interfaces.ISyfErrorResponseFactory
import com.welronor.synchronysdk.interfaces.Logging
import com.welronor.synchronysdk.utils.Logger
import com.welronor.synchronysdk.utils.ServiceHelpers
import com.welronor.synchronysdk.utils.StatusFactory

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Converter
import retrofit2.Response

/**
 * transID and userFlow are handed on to the logger, the error factories and the normalizer, and
 * the converter goes to the normalizer together with the raw response.
 */
class GetAvailableStatementsResponseCallback (private val sdkCallback: GetAvailableStatementsCallback, private val transID: String, private val userFlow: String,
    private val responseBodyConverter: Converter<ResponseBody, GetAccountStatementDetailsResponse>,

    private val errorResponseFactory: ISyfErrorResponseFactory<GetAccountStatementDetailsErrorResponse> = GetAvailableStatementsErrorResponseFactory,

    private val logger: Logging = Logger,
    private val networkFailureExceptionFactory: (Throwable, String, String) -> NetworkFailureException = ServiceHelpers::generateNetworkFailureException,
    private val responseNormalizer: (Response<GetAccountStatementDetailsResponse>, Converter<ResponseBody, GetAccountStatementDetailsResponse>, String, Class<GetAccountStatementDetailsResponse>) -> GetAccountStatementDetailsResponse = ServiceHelpers::genericOnSuccessHelper,
    private val statusFactory: IStatusFactory = StatusFactory) : ResponseCallback<GetAccountStatementDetailsResponse>() {

    /**
     * Both response handlers use this, passing the injected normalizer the stored converter, the
     * transaction ID and the target class.
     */
    private fun normalizeResponse(response: Response<GetAccountStatementDetailsResponse>): GetAccountStatementDetailsResponse {
        return responseNormalizer(response, responseBodyConverter, transID, GetAccountStatementDetailsResponse::class.java)
    }

    /**
     * Called when no HTTP response arrived; the error status is built from t.message, which can be
     * null, together with transID.
     */
    override fun onFailure(call: Call<GetAccountStatementDetailsResponse>, t: Throwable) {
        try {
            // Thrown and caught right away so the failure is logged as a handled exception
            throw networkFailureExceptionFactory(t, transID, userFlow)
        } catch (ex: Exception) {
            logger.logHandledException(ex)
            val response = errorResponseFactory.create(statusFactory.createError(t.message, transID))
            sdkCallback.onGetAccountStatementCallbackError(response)
        }
    }

    /**
     * The body is normalized first because its status feeds both the logged error and the error
     * response given to the SDK callback.
     */
    override fun onResponseError(call: Call<GetAccountStatementDetailsResponse>, response: Response<GetAccountStatementDetailsResponse>) {
        // Method and URL come from the request that was actually sent, read off the raw OkHttp
        // response.
        val request = response.raw().request()
        val normalizedResponse = normalizeResponse(response)
        logger.logSyfError(normalizedResponse, userFlow, request.method(), request.url().toString())
        sdkCallback.onGetAccountStatementCallbackError(errorResponseFactory.create(normalizedResponse.status))

    }

    /**
     * The breadcrumb is left before normalizing, so it is recorded even if normalization throws.
     */
    override fun onResponseSuccess(call: Call<GetAccountStatementDetailsResponse>, response: Response<GetAccountStatementDetailsResponse>) {
        logger.leaveSuccessBreadcrumb(userFlow, transID)
        val normalizedResponse = normalizeResponse(response)
        sdkCallback.onGetAccountStatementCallbackSuccess(normalizedResponse)
    }
}
