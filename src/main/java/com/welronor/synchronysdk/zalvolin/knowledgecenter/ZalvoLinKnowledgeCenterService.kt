/*
 * Fetches knowledge center metadata through syf.apigeeClient and reports it to a
 * ZalvoLinKnowledgeCenterCallback, inside a ZALVOLIN_KNOWLEDGE_CENTER analytics userflow. The call
 * is enqueued asynchronously: a network failure goes to onFailureHelper and any HTTP response goes
 * to onSuccessHelper. If syf or its apigeeClient is null, no call is made and the callback is not
 * invoked.
 */
package com.welronor.synchronysdk.zalvolin.knowledgecenter

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import logging.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ZalvoLinKnowledgeCenterService {
    fun getKnowledgeCenterMetadata(callback: ZalvoLinKnowledgeCenterCallback, syf: Syf?) {

        AnalyticLogger.beginUserflow("ZALVOLIN_KNOWLEDGE_CENTER")
        // A new transaction ID is made for each request; it is sent with the request and reused to
        // log a network failure.
        val transId = CommonUtils.generateTransID()
        val call = syf?.apigeeClient?.zalvolinKnowledgeCenter(
            transId,
            syf.sdkSettings?.apigeeClientId,
            "knowledgecenter",
            "zalvolin",
        )

        call?.enqueue(object : Callback<ZalvoLinKnowledgeCenterResponse?> {
            override fun onResponse(call: Call<ZalvoLinKnowledgeCenterResponse?>,
                                    response: Response<ZalvoLinKnowledgeCenterResponse?>) {
                onSuccessHelper(response, callback)
            }

            override fun onFailure(call: Call<ZalvoLinKnowledgeCenterResponse?>, t: Throwable) {
                onFailureHelper(callback, t, transId)
            }
        })
    }

    fun onFailureHelper(callback: ZalvoLinKnowledgeCenterCallback, t: Throwable,
                                transId: String) {
        // The callback is told of the failure from inside the catch, after the generated exception
        // has been logged and the userflow failed.
        try {
            throw ServiceHelpers.generateNetworkFailureException(t, transId,
                    "ZALVOLIN_KNOWLEDGE_CENTER")
        } catch (e: Exception) {
            Logger.d(e)
            AnalyticLogger.logHandledException(e)
            AnalyticLogger.failUserflow("ZALVOLIN_KNOWLEDGE_CENTER")
            callback.onKnowledgeCenterFailure()
        }
    }

    fun onSuccessHelper(response: Response<ZalvoLinKnowledgeCenterResponse?>,
                                callback: ZalvoLinKnowledgeCenterCallback) {

        // A non-2xx code and a 2xx response with no body both end in onKnowledgeCenterFailure,
        // which carries no detail.
        if (response.isSuccessful) {
            AnalyticLogger.leaveBreadcrumb("ZALVOLIN_KNOWLEDGE_CENTER: Success")
            // A successful response with an empty body calls the failure callback.
            val body = response.body()
            if (body != null) {
                callback.onKnowledgeCenterSuccess(body)
            } else {
                callback.onKnowledgeCenterFailure()
            }
        } else if (!response.isSuccessful) {
            callback.onKnowledgeCenterFailure()
        }
        // The userflow is ended after every HTTP response, failures included; only onFailureHelper
        // marks it as failed.
        AnalyticLogger.endUserflow("ZALVOLIN_KNOWLEDGE_CENTER")
    }
}
