/*
 * Reads and updates a user's push-notification settings through the core client, tracking each
 * request as an analytics user flow. Each public entry point builds a header with generateHeaders,
 * begins its flow and enqueues the Retrofit call, whose callback forwards to a matching success or
 * failure helper. A success helper accepts a result only when the HTTP call succeeded and the
 * body's Status carries response code "0"; every other outcome is logged through
 * createErrorResponse and ServiceHelpers.logSyfError before the failure callback runs.
 */
package com.welronor.synchronysdk.zalvolin.pushnotifications

import android.content.Context
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.architecture.helpers.isNotNull
import com.welronor.synchronysdk.zalvolin.pushnotifications.get.GetNotificationCallBack
import com.welronor.synchronysdk.zalvolin.pushnotifications.get.GetNotificationResponse
import com.welronor.synchronysdk.zalvolin.pushnotifications.get.GetPushNotificationRequest
import com.welronor.synchronysdk.zalvolin.pushnotifications.update.UpdateNotificationCallback
import com.welronor.synchronysdk.zalvolin.pushnotifications.update.UpdateNotificationResponse
import com.welronor.synchronysdk.zalvolin.pushnotifications.update.UpdatePushNotificationRequest
import com.welronor.synchronysdk.models.common.Header
import com.welronor.synchronysdk.models.common.Status
import com.welronor.synchronysdk.utils.CommonUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PushNotificationService {
    /**
     * Written into the channel of every header that generateHeaders builds, for both requests.
     */
    val CHANNEL = "AN"

    /**
     * Builds the object passed to ServiceHelpers.logSyfError: responseCode "-1", an empty transId,
     * and the throwable's message when isNotNull accepts t, a message that may itself be null;
     * with no throwable the description is the fixed fallback text.
     */
    private fun createErrorResponse(t: Throwable?): PushNotificationErrorResponse {
        val errorResponse = PushNotificationErrorResponse()
        val status = Status()
        status.responseCode = "-1"
        if (t.isNotNull()) {
            status.responseDesc = t?.message
        } else {
            status.responseDesc = "Something went wrong"
        }
        status.transId = ""
        errorResponse.status = status

        return errorResponse
    }

    private fun generateHeaders(channel: String, context: Context): Header {
        // The header is derived from the device identifier of the given context, then its channel
        // is overwritten.
        val header = CommonUtils.generateHeader(CommonUtils.getDeviceIdentifier(context))
        header.channel = channel
        return header
    }

    fun onGetPushNotificationFailureHelper(call: Call<GetNotificationResponse>?, t: Throwable, getNotificationCallBack: GetNotificationCallBack, userFlow: String) {
        // With a null call, methodType is null and endpointUrl is the string "null", because
        // toString on a null receiver yields that text.
        val methodType = call?.request()?.method()
        val endpointUrl = call?.request()?.url().toString()
        // Handle failure with get push notification request
        ServiceHelpers.logSyfError(createErrorResponse(t), userFlow, methodType, endpointUrl)
        // Network failures report code -1, matching the status code in the logged error response,
        // with the throwable's message.
        getNotificationCallBack.getNotificationFailure(-1, t.message)
    }

    fun onGetPushNotificationSuccessHelper(response: Response<GetNotificationResponse>, getNotificationCallBack: GetNotificationCallBack, userFlow: String, transactionMetadata: String) {
        // Method and URL come from the request that produced the raw OkHttp response, for error
        // logging.
        val methodType = response.raw().request().method()
        val endpointUrl = response.raw().request().url().toString()
        val respBody = response.body()
        // A result counts as success only if body and Status are present, the HTTP call succeeded
        // and responseCode is "0"; for example a 200 reply with responseCode "0" reaches
        // getNotificationSuccess, while a 200 reply with "12" reports failure with 200 and the
        // HTTP message.
        if (respBody != null) {
            val status = respBody.status
            if (status != null) {
                if (response.isSuccessful) {
                    // A non-"0" code on a 2xx response is logged and reported as a failure with the
                    // HTTP code and message.
                    if (status.responseCode != null && status.responseCode == "0") {
                        AnalyticLogger.leaveBreadcrumb(userFlow + ": " + "Success, " + transactionMetadata)
                        // Only this path ends the user flow; the failure paths log through
                        // ServiceHelpers.logSyfError instead.
                        AnalyticLogger.endUserflow(userFlow)
                        getNotificationCallBack.getNotificationSuccess(response.body())
                        return
                    } else {
                        ServiceHelpers.logSyfError(createErrorResponse(null), userFlow, methodType, endpointUrl)
                        getNotificationCallBack.getNotificationFailure(response.code(), response.message())
                        return
                    }
                } else {
                    ServiceHelpers.logSyfError(createErrorResponse(null), userFlow, methodType, endpointUrl)
                    getNotificationCallBack.getNotificationFailure(response.code(), response.message())
                    return
                }
            }
        }
        // Reached when the body or its Status is missing. It reports the HTTP code and message.
        ServiceHelpers.logSyfError(createErrorResponse(null), userFlow, methodType, endpointUrl)
        getNotificationCallBack.getNotificationFailure(response.code(), response.message())
    }

    fun onUpdatePushNotificationFailureHelper(call: Call<UpdateNotificationResponse>?, t: Throwable?, userFlow: String, callback: UpdateNotificationCallback) {
        val methodType = call?.request()?.method()
        // As in the get failure helper, a null call leaves methodType null and endpointUrl the
        // string "null".
        val endpointUrl = call?.request()?.url().toString()
        // Handle failure with update push notification request
        ServiceHelpers.logSyfError(createErrorResponse(t), userFlow, methodType, endpointUrl)
        // t is nullable here, so with no throwable the callback gets -1 and a null message while
        // the log carries the fallback description.
        callback.updatePushFailure(-1, t?.message)
    }

    fun onUpdatePushNotificationSuccessHelper(response: Response<UpdateNotificationResponse>, callback: UpdateNotificationCallback, userFlow: String, transactionMetadata: String) {
        val methodType = response.raw().request().method()
        val endpointUrl = response.raw().request().url().toString()

        val respBody = response.body()
        // Same decision tree as onGetPushNotificationSuccessHelper: success needs a body, a
        // Status, a 2xx reply and responseCode "0"; anything else reports the HTTP code and
        // message.
        if (respBody != null) {
            val status = respBody.status
            if (status != null) {
                if (response.isSuccessful) {
                    if (status.responseCode != null && status.responseCode == "0") {
                        AnalyticLogger.leaveBreadcrumb(userFlow + ": " + "Success, " + transactionMetadata)
                        // As in the get helper, only the success path ends the user flow.
                        AnalyticLogger.endUserflow(userFlow)
                        callback.updatePushSuccess(response.body())
                        return
                    } else {
                        ServiceHelpers.logSyfError(createErrorResponse(null), userFlow, methodType, endpointUrl)
                        callback.updatePushFailure(response.code(), response.message())
                        return
                    }
                } else {
                    ServiceHelpers.logSyfError(createErrorResponse(null), userFlow, methodType, endpointUrl)
                    callback.updatePushFailure(response.code(), response.message())
                    return
                }
            }
        }
        // Reached when the body or its Status is null; the failure carries the HTTP code and
        // message.
        ServiceHelpers.logSyfError(createErrorResponse(null), userFlow, methodType, endpointUrl)
        callback.updatePushFailure(response.code(), response.message())
    }

    fun getPushNotificationSettings(getNotificationCallBack: GetNotificationCallBack, username: String, accountAlias: String, syf: Syf) {
        val USER_FLOW = "GET_PUSH_NOTIFICATION_SETTINGS"
        AnalyticLogger.beginUserflow(USER_FLOW)

        // The header supplies the session and tracking ids passed beside the body, and its transId
        // is kept as transactionMetadata for the success breadcrumb.
        val request =
                GetPushNotificationRequest(generateHeaders(CHANNEL, syf.getSdkSettings().getContext()), username, accountAlias)
        val syfSessionId = request.header.syfSessionId
        val syfRequestTrackingId = request.header.syfRequestTrackingId
        val transactionMetadata = "TransID: " + request.header.transId

        // If getSynchronyCoreClient or getPushNotifications returns null, nothing is sent and no
        // callback method runs.
        syf.getSdkSettings().getSynchronyCoreClient()?.getPushNotifications(syfSessionId, syfRequestTrackingId, true, request)?.enqueue(object : Callback<GetNotificationResponse> {
            override fun onResponse(call: Call<GetNotificationResponse>, response: Response<GetNotificationResponse>) {
                // Handle success with get push notification request
                onGetPushNotificationSuccessHelper(response, getNotificationCallBack, USER_FLOW, transactionMetadata)
            }

            override fun onFailure(call: Call<GetNotificationResponse>, t: Throwable) {
                onGetPushNotificationFailureHelper(call, t, getNotificationCallBack, USER_FLOW)
            }
        })
    }

    fun updatePushNotificationsSettings(callback: UpdateNotificationCallback, request: UpdatePushNotificationRequest, syf: Syf) {
        val USER_FLOW = "UPDATE_PUSH_NOTIFICATION_SETTINGS"
        AnalyticLogger.beginUserflow(USER_FLOW)

        // Any header the caller set on request is replaced by a fresh one; reading it back into a
        // local lets the null check smart-cast before its ids are used.
        request.header = generateHeaders(CHANNEL, syf.getSdkSettings().getContext())
        val header = request.header
        if (header != null) {
            val syfSessionId = header.syfSessionId
            val syfRequestTrackingId = header.syfRequestTrackingId
            val transactionMetadata = "TransID: " + header.transId

            // As with the get call, a null core client or call means no request is sent and no
            // callback runs.
            syf.getSdkSettings().getSynchronyCoreClient()?.updatePushNotifications(syfSessionId, syfRequestTrackingId, true, request)?.enqueue(object : Callback<UpdateNotificationResponse> {
                override fun onResponse(call: Call<UpdateNotificationResponse>, response: Response<UpdateNotificationResponse>) {
                    // Handle success with update push notification request
                    onUpdatePushNotificationSuccessHelper(response, callback, USER_FLOW, transactionMetadata)
                }

                override fun onFailure(call: Call<UpdateNotificationResponse>, t: Throwable) {
                    onUpdatePushNotificationFailureHelper(call, t, USER_FLOW, callback)
                }
            })
        }
    }

}
