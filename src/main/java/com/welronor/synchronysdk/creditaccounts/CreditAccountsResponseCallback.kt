/*
 * Turns the outcome of the Retrofit call into one call on the SDK callback. A body on success is
 * converted and passed as a success. A null body, an error response or a thrown failure each
 * become a CreditAccountsErrorResponse, made by the error factory from a status built by the
 * status factory. Only the two errors made locally, the empty body and the thrown failure, pass
 * transID; for error responses the status comes from the response alone.
 */
package com.welronor.synchronysdk.creditaccounts

import com.welronor.synchronysdk.base.ResponseCallback
import com.welronor.synchronysdk.interfaces.IApigeeErrorResponseFactory
import com.welronor.synchronysdk.interfaces.IStatusFactory
import com.welronor.synchronysdk.utils.StatusFactory

import retrofit2.Call
import retrofit2.Response

/**
 * The two factories have defaults so that tests can swap them out.
 */
class CreditAccountsResponseCallback(
    private val sdkCallback: CreditAccountsCallback,
    private val transID: String,
    private val errorResponseFactory: IApigeeErrorResponseFactory<CreditAccountsErrorResponse> = CreditAccountsErrorResponseFactory,
    private val statusFactory: IStatusFactory = StatusFactory
) : ResponseCallback<CreditAccountsRawResponse>() {
    /**
     * A success with a null body is reported to the caller as a failure.
     */
    override fun onResponseSuccess(call: Call<CreditAccountsRawResponse>, response: Response<CreditAccountsRawResponse>) =
        response.body()?.let { sdkCallback.onCreditAccountsSuccess(it.convert()) }
            ?: sdkCallback.onCreditAccountsFailure(errorResponseFactory.create(statusFactory.createError("Empty response body", transID)))

    override fun onResponseError(call: Call<CreditAccountsRawResponse>, response: Response<CreditAccountsRawResponse>) {
        sdkCallback.onCreditAccountsFailure(errorResponseFactory.create(statusFactory.create(response)))
    }

    /**
     * Retrofit calls this when no response arrives; the throwable's message may be null and is
     * passed on as the error text.
     */
    override fun onFailure(call: Call<CreditAccountsRawResponse>, t: Throwable) {
        sdkCallback.onCreditAccountsFailure(errorResponseFactory.create(statusFactory.createError(t.message, transID)))
    }
}
