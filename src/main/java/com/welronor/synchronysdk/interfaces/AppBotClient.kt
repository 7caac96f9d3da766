package com.welronor.synchronysdk.interfaces

import com.welronor.synchronysdk.appbot.AppBotRequest
import com.welronor.synchronysdk.appbot.AppBotResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Client interface to hold the AppBot endpoint call.
 */
interface AppBotClient {

    /**
     * Makes retrofit http call to appbot to post user feedback.
     *
     * @param url: [String] The API appBot Url that the POST request is sent to
     * @param review: [AppBotRequest] Object containing the consumer information and
     * sent to POST request body
     * @return [Call] containing the AppBot status.
     */
    @POST
    fun postAppBotFeedback(
        @Url url: String,
        @Body review: AppBotRequest
    ): Call<AppBotResponse>
}
