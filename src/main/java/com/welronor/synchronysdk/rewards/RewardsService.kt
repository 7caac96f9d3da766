/*
 * Fetches rewards balances for one account and reports the outcome through a RewardsCallback.
 * getRewards builds a RewardsRequest with a fresh header and enqueues it on the Syf core client.
 * Retrofit's onResponse hands off to rewardsSuccessHelper, and its onFailure hands off to
 * rewardsFailureHelper. The transaction id from the request header travels into both helpers, so
 * breadcrumbs, logged errors and error statuses all match the request. Each response or failure
 * that arrives ends in exactly one callback method, either onRewardsSuccess or onRewardsFailure.
 */
package com.welronor.synchronysdk.rewards

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.models.common.Status
import com.welronor.synchronysdk.rewards.interfaces.RewardsCallback
import com.welronor.synchronysdk.rewards.responses.RewardsErrorResponse
import com.welronor.synchronysdk.rewards.responses.RewardsResponse
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import logging.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RewardsService {
    fun getRewards(callback: RewardsCallback, accountAlias: String, syf: Syf?) {
        AnalyticLogger.setUsername(syf?.username)
        val rewardsRequest = RewardsRequest().apply {
            header = CommonUtils.generateHeader(syf?.deviceId)
            userName = syf?.username
            this.accountAlias = accountAlias
        }
        // Read before enqueueing so both helpers can tag their logs and statuses with the same id
        // that went out in the request header.
        val transID: String? = rewardsRequest.header?.transId

        // If syf or its coreClient is null, the safe calls skip the request entirely and the
        // callback is never invoked.
        syf?.coreClient?.getRewards(
            true,
            rewardsRequest
        )
            ?.enqueue(object : Callback<RewardsResponse?> {
                override fun onResponse(
                    call: Call<RewardsResponse?>,
                    response: Response<RewardsResponse?>
                ) {
                    Logger.logMessage("" + response.body())
                    rewardsSuccessHelper(response, transID, callback)
                }

                override fun onFailure(call: Call<RewardsResponse?>, t: Throwable) {
                    Logger.logThrowable(t)
                    rewardsFailureHelper(callback, t, transID)
                }
            })
    }

    fun rewardsFailureHelper(
        callback: RewardsCallback,
        t: Throwable,
        transID: String?
    ) {
        val status = ServiceHelpers.errorStatusGenerator(t.message, transID)
        val errorResponse = RewardsErrorResponse(status)
        try {
            // Thrown only to be caught at once, so the network failure passes through the
            // handled-exception logging and failUserflow below; errorResponse was already built
            // from the throwable's message.
            throw ServiceHelpers.generateNetworkFailureException(t, transID, "HOME_REWARDS")
        } catch (e: Exception) {
            Logger.logException(e)
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("HOME_REWARDS")
            sendErrorResponse(errorResponse, callback)
        }
    }

    private fun sendErrorResponse(
        errorResponse: RewardsErrorResponse,
        callback: RewardsCallback
    ) {
        callback.onRewardsFailure(errorResponse)
    }

    fun rewardsSuccessHelper(
        response: Response<RewardsResponse?>,
        transID: String?,
        callback: RewardsCallback
    ) {
        // Method and URL come from the raw request so logSyfError can record which call failed.
        val requestTypeString: String = response.raw().request().method()
        val requestUrlString: String = response.raw().request().url().toString()

        // SUCCESS
        if (response.body()?.status?.responseCode == "0") {
            // Success requires a body whose status responseCode is exactly the string "0"; an HTTP
            // 200 with any other code, or with no body, falls through to the failure path.
            AnalyticLogger.leaveBreadcrumb("HOME_REWARDS: Success, TransID: " + transID)
            callback.onRewardsSuccess(response.body())
            return
        }

        /* FAILURE */
        val errorStatus = response.body()?.status ?: Status(
            response.raw().code().toString(),
            response.message()
        )
        // A status sent in the body is reused; without one, a status is built from the HTTP code
        // and message, so a 500 reply gives responseCode "500".
        val errorResponse = RewardsErrorResponse(errorStatus)
        errorStatus.transId = transID
        ServiceHelpers.logSyfError(errorResponse, "HOME_REWARDS", requestTypeString, requestUrlString)
        sendErrorResponse(errorResponse, callback)
    }
}
