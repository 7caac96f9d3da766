/*
 * Turns the account summary call's outcomes into AccountSummaryCallback results. A transport
 * failure, an error response and a successful response each have an override, and each override
 * calls the SDK callback exactly once. Every failure becomes an error response built from a Status
 * made by the status factory.
 */
package com.welronor.synchronysdk.accountsummary

import com.welronor.synchronysdk.base.ResponseCallback
import com.welronor.synchronysdk.interfaces.IApigeeErrorResponseFactory
import com.welronor.synchronysdk.interfaces.IStatusFactory
import com.welronor.synchronysdk.utils.StatusFactory
import retrofit2.Call
import retrofit2.Response

/**
 * The two factories default to the shared singletons and can be replaced with other
 * implementations.
 */
class AccountSummaryResponseCallback(
        private val sdkCallback: AccountSummaryCallback,
        private val transID: String,
        private val errorResponseFactory: IApigeeErrorResponseFactory<AccountSummaryErrorResponse> = AccountSummaryErrorResponseFactory,
        private val statusFactory: IStatusFactory = StatusFactory
) : ResponseCallback<AccountSummaryRawResponse>() {

    override fun onFailure(call: Call<AccountSummaryRawResponse>, t: Throwable) {
        // The throwable's message and transID form the error status.
        sdkCallback.onAccountSummaryFailure(errorResponseFactory.create(statusFactory.createError(t.message, transID)))
    }

    override fun onResponseError(call: Call<AccountSummaryRawResponse>, response: Response<AccountSummaryRawResponse>) {
        // The status is built from the error response itself.
        sdkCallback.onAccountSummaryFailure(errorResponseFactory.create(statusFactory.create(response)))
    }

    override fun onResponseSuccess(call: Call<AccountSummaryRawResponse>, response: Response<AccountSummaryRawResponse>) {
        // A null body calls the failure callback.
        response.body()?.let {
            sdkCallback.onAccountSummarySuccess(it.convert())
        } ?: sdkCallback.onAccountSummaryFailure(errorResponseFactory.create(statusFactory.createError("Empty response body", transID)))
    }
}
