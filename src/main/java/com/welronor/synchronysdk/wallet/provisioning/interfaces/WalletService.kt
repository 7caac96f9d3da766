/*
 * Sends the two wallet requests through a SynchronyApigeeClient and turns each Retrofit result
 * into a WalletCallback call. Each public method opens an analytics user flow, makes a transaction
 * id and enqueues the call; Retrofit then invokes onResponse or onFailure, which hand off to a
 * private helper. Response helpers pass on the body for a 2xx status, or build an error through
 * the status and error factories, and then end the flow. Failure helpers log the network
 * exception, fail the flow and report an empty error. The factories default to
 * WalletErrorResponseFactory and StatusFactory, and callers may pass others.
 */
package com.welronor.synchronysdk.wallet.provisioning.interfaces

import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.interfaces.IApigeeErrorResponseFactory
import com.welronor.synchronysdk.interfaces.IStatusFactory
import com.welronor.synchronysdk.interfaces.SynchronyApigeeClient
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import com.welronor.synchronysdk.utils.StatusFactory
import com.welronor.synchronysdk.wallet.provisioning.request.WalletRequest
import com.welronor.synchronysdk.wallet.provisioning.response.WalletErrorResponse
import com.welronor.synchronysdk.wallet.provisioning.response.WalletResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WalletService {

    /**
     * Gets the cardholder details for the given account.
     * @param client [SynchronyApigeeClient] required to make network call to the wallet apis.
     * @param callback the callback that receives the result.
     * @param accountAlias the alias of the account.
     * @param clientId the client id.
     * @param errorResponseFactory [IApigeeErrorResponseFactory] responsible for creating the [WalletErrorResponse].
     * @param statusFactory [IStatusFactory] responsible for creating the status from the response.
     */
    @JvmOverloads
    fun getCardHolderDetails(
        client: SynchronyApigeeClient?,
        callback: WalletCallback,
        accountAlias: String,
        clientId: String,
        errorResponseFactory: IApigeeErrorResponseFactory<WalletErrorResponse> = WalletErrorResponseFactory,
        statusFactory: IStatusFactory = StatusFactory
    ) {
        // The user flow name is the same string the helpers later end or fail, so the two must
        // stay in step.
        AnalyticLogger.beginUserflow("CARD_HOLDER_DETAILS")
        // One transaction id goes out with the request and is reused in the success breadcrumb,
        // which ties the log entry to the call.
        val transactionId = CommonUtils.generateTransID()

        // A null client skips the request, and then no callback method runs; the fourth argument
        // is always the fixed string "ccAlias".
        client?.getCardHolderDetails(
            transactionId,
            clientId,
            accountAlias,
            "ccAlias"
        )?.enqueue(object : Callback<WalletResponse> {

            override fun onFailure(call: Call<WalletResponse>, t: Throwable) {
                onGetCardHolderDetailsFailureHelper(
                    callback,
                    t,
                    transactionId
                )
            }

            override fun onResponse(
                call: Call<WalletResponse>,
                response: Response<WalletResponse>
            ) {
                onGetCardHolderDetailsSuccessHelper(
                    callback,
                    response,
                    transactionId,
                    errorResponseFactory,
                    statusFactory
                )
            }
        })
    }

    /**
     * Provisions the wallet for the account described by the request.
     * @param client [SynchronyApigeeClient] required to make network call to the wallet apis.
     * @param callback the callback that receives the result.
     * @param request [WalletRequest] the request used to provision the wallet.
     * @param errorResponseFactory [IApigeeErrorResponseFactory] responsible for creating the [WalletErrorResponse].
     * @param statusFactory [IStatusFactory] responsible for creating the status from the response.
     */
    @JvmOverloads
    fun provisionWallet(
        client: SynchronyApigeeClient?,
        callback: WalletCallback,
        request: WalletRequest,
        errorResponseFactory: IApigeeErrorResponseFactory<WalletErrorResponse> = WalletErrorResponseFactory,
        statusFactory: IStatusFactory = StatusFactory
    ) {
        // Follows the same pattern as getCardHolderDetails under the "PROVISION_WALLET" flow name,
        // and sends the request object as the caller built it.
        AnalyticLogger.beginUserflow("PROVISION_WALLET")
        val transactionId = CommonUtils.generateTransID()

        client?.provisionWallet(transactionId, request)?.enqueue(object : Callback<WalletResponse> {
            override fun onResponse(
                call: Call<WalletResponse>,
                response: Response<WalletResponse>
            ) {
                onProvisionWalletSuccessHelper(
                    callback,
                    response,
                    transactionId,
                    errorResponseFactory,
                    statusFactory
                )
            }

            override fun onFailure(call: Call<WalletResponse>, t: Throwable) {
                onProvisionWalletFailureHelper(
                    callback,
                    t,
                    transactionId
                )
            }

        })
    }

    private fun onGetCardHolderDetailsFailureHelper(
        callback: WalletCallback,
        t: Throwable,
        transactionId: String
    ) {
        try {
            // The exception built from t is thrown and caught at once so that logHandledException
            // receives it; t itself never reaches the callback.
            throw ServiceHelpers.generateNetworkFailureException(
                t,
                "CARD_HOLDER_DETAILS"
            )
        } catch (e: Exception) {
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("CARD_HOLDER_DETAILS")
            // The caller gets a new WalletErrorResponse that carries nothing from t, so its
            // content does not describe the network error.
            callback.onWalletFailure(WalletErrorResponse())
        }
    }

    private fun onGetCardHolderDetailsSuccessHelper(
        callback: WalletCallback,
        response: Response<WalletResponse>,
        transactionId: String,
        errorResponseFactory: IApigeeErrorResponseFactory<WalletErrorResponse>,
        statusFactory: IStatusFactory
    ) {
        // Retrofit treats status codes 200 to 299 as successful, so a 404, for example, takes the
        // error branch.
        if (response.isSuccessful) {

            AnalyticLogger.leaveBreadcrumb("CARD_HOLDER_DETAILS: Success, TransID: $transactionId")
            // body() can be null even on success, for example for a 204 with no content, and it is
            // then passed on as null.
            callback.onWalletSuccess(response.body())
        } else if (!response.isSuccessful) {

            // statusFactory reads the error response into a status, and errorResponseFactory wraps
            // that status in a WalletErrorResponse.
            callback.onWalletFailure(
                errorResponseFactory.create(
                    statusFactory.create(response)
                )
            )
        }
        // HTTP errors end the flow rather than fail it; only the network failure path calls
        // failUserflow.
        AnalyticLogger.endUserflow("CARD_HOLDER_DETAILS")
    }

    private fun onProvisionWalletFailureHelper(
        callback: WalletCallback,
        t: Throwable,
        transactionId: String
    ) {
        // Mirrors the card holder failure path: the exception is logged before failUserflow runs
        // and the callback receives an empty error.
        try {
            throw ServiceHelpers.generateNetworkFailureException(
                t,
                "PROVISION_WALLET"
            )
        } catch (e: Exception) {

            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("PROVISION_WALLET")
            callback.onWalletFailure(WalletErrorResponse())
        }
    }

    private fun onProvisionWalletSuccessHelper(
        callback: WalletCallback,
        response: Response<WalletResponse>,
        transactionId: String,
        errorResponseFactory: IApigeeErrorResponseFactory<WalletErrorResponse>,
        statusFactory: IStatusFactory
    ) {
        // Uses the same rule as the card holder handler: a 2xx response yields the body, and any
        // other status yields an error built from that status.
        if (response.isSuccessful) {

            AnalyticLogger.leaveBreadcrumb("PROVISION_WALLET: Success, TransID: $transactionId")
            callback.onWalletSuccess(response.body())
        } else if (!response.isSuccessful) {

            callback.onWalletFailure(
                errorResponseFactory.create(
                    statusFactory.create(response)
                )
            )
        }
        // As with card holder details, every completed HTTP response ends the flow here, after the
        // callback has run.
        AnalyticLogger.endUserflow("PROVISION_WALLET")
    }
}
