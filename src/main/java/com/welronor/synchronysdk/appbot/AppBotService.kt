/*
 * Posts one in-app review to the AppBot reviews endpoint, reports the outcome through
 * AppBotCallback and records an APP_BOT_FEEDBACK analytics userflow. postFeedback begins the flow,
 * stamps the review with an id and a date from the server-timezone calendar, wraps it in a
 * one-item request and enqueues it on the given client. Any HTTP response, including an error
 * status, goes to onSuccessHelper, which ends the flow. A transport error goes to onFailureHelper,
 * which fails the flow instead. Each of these two paths calls exactly one callback method.
 */
package com.welronor.synchronysdk.appbot

import logging.Logger
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.config.SdkSettings
import com.welronor.synchronysdk.interfaces.AppBotClient
import com.welronor.synchronysdk.models.common.Status
import com.welronor.synchronysdk.utils.DateUtils
import com.welronor.synchronysdk.utils.ServiceHelpers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppBotService {
    /**
     * Fourteen digits from year down to second, so two reviews stamped within the same second get
     * the same id.
     */
    private val uniqueIdFormat = "yyyyMMddHHmmss"
    private val dateStampFormat = "yyyy-MM-dd"

    private fun generateAppBotUrl(appId: String?): String {
        return SdkSettings.serverUrl("https://api.appbot.co/api/v2/apps/$appId/reviews")
    }

    private fun generateDateStamp(): String {
        return DateUtils.toString(DateUtils.getCalendarInServerTimezone(), dateStampFormat)
    }

    private fun generateUniqueFeedbackId(): String {
        return DateUtils.toString(DateUtils.getCalendarInServerTimezone(), uniqueIdFormat)
    }

    /**
     * The network-failure exception is thrown and caught at once, so it is only logged and
     * recorded and never reaches the caller.
     */
    fun onFailureHelper(callback: AppBotCallback, t: Throwable) {
        try {
            throw ServiceHelpers.generateNetworkFailureException(
                t,
                "NoTransIdTracked",
                "APP_BOT_FEEDBACK"
            )
        } catch (e: Exception) {
            Logger.d(e)
            AnalyticLogger.logHandledException(e)
        }

        AnalyticLogger.failUserflow("APP_BOT_FEEDBACK")
        callback.onReviewPostedFailed()
    }

    fun onSuccessHelper(response: Response<AppBotResponse>, callback: AppBotCallback) {
        if (response.isSuccessful) {
            AnalyticLogger.leaveBreadcrumb("APP_BOT_FEEDBACK: Success")
            callback.onReviewPostedSuccess()
        } else {
            // The code comes from the raw HTTP response and is turned into a string, so a 404
            // status becomes "404".
            val status = Status(response.raw().code().toString(), response.message())
            val cancelInProcessErrorResponse = AppBotErrorResponse(status)
            ServiceHelpers.logSyfError(
                cancelInProcessErrorResponse,
                "APP_BOT_FEEDBACK",
                response.raw().request().method(),
                response.raw().request().url().toString()
            )
            callback.onReviewPostedFailed()
        }
        AnalyticLogger.endUserflow("APP_BOT_FEEDBACK")
    }

    fun postFeedback(review: AppBotReview, callback: AppBotCallback, client: AppBotClient?) {
        AnalyticLogger.beginUserflow("APP_BOT_FEEDBACK")
        review.id = generateUniqueFeedbackId()
        review.publishedAt = generateDateStamp()
        val request = AppBotRequest()
        val reviewList = ArrayList<AppBotReview>()
        reviewList.add(review)
        request.reviews = reviewList
        // appBotId is lateinit, so it must be set before this call, or Kotlin throws
        // UninitializedPropertyAccessException.
        val url = generateAppBotUrl(review.appBotId)
        // With a null client nothing is sent, and neither callback method is called.
        client?.postAppBotFeedback(url, request)?.enqueue(object : Callback<AppBotResponse> {
            override fun onResponse(call: Call<AppBotResponse>,
                                    response: Response<AppBotResponse>) {
                onSuccessHelper(response, callback)
            }

            override fun onFailure(call: Call<AppBotResponse>, t: Throwable) {
                onFailureHelper(callback, t)
            }
        })
    }
}
