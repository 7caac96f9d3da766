/*
 * Gson model of one review sent to AppBot. AppBotService.postFeedback overwrites id and
 * publishedAt before sending, and countryCode goes out as "us" unless it is changed.
 */
package com.welronor.synchronysdk.appbot

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppBotReview {

    @Expose
    @SerializedName("store_id")
    var id: String? = null

    @Expose
    @SerializedName("country_code")
    var countryCode = "us"

    @Expose
    @SerializedName("published_at")
    var publishedAt: String? = null

    @Expose
    @SerializedName("rating")
    var rating: Int? = null

    @Expose
    @SerializedName("author")
    var author: String? = null

    @Expose
    @SerializedName("subject")
    var subject: String? = null

    @Expose
    @SerializedName("body")
    var body: String? = null

    @Expose
    @SerializedName("version")
    var version: String? = null

    /**
     * Gson skips transient fields, so this value never appears in the JSON body; it only picks the
     * app in the request URL.
     */
    @Transient
    lateinit var appBotId: String
}
