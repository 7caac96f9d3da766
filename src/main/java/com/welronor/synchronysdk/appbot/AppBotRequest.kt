/*
 * Top-level JSON body with the reviews list under "reviews"; AppBotService.postFeedback puts
 * exactly one review in it.
 */
package com.welronor.synchronysdk.appbot

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppBotRequest {
    @Expose
    @SerializedName("reviews")
    var reviews: List<AppBotReview>? = null
}
