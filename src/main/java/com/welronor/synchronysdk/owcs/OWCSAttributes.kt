/*
 * Holds the attributes of an OWCS page, block or content item as nullable Gson-mapped fields:
 * analytics, a question and answer, a video id, link text and per-platform web links.
 */
package com.welronor.synchronysdk.owcs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson and the secondary constructor both start from this empty constructor, with every field
 * null.
 */
class OWCSAttributes() {
    @SerializedName("analytics")
    @Expose
    var analytics: OWCSAnalytics? = null

    @SerializedName("answer")
    @Expose
    var answer: String? = null

    @SerializedName("iosweblink")
    @Expose
    var iosWeblink: String? = null

    @SerializedName("question")
    @Expose
    var question: String? = null

    @SerializedName("videoid")
    @Expose
    var videoId: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("displaytext")
    @Expose
    var displayText: String? = null

    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("url")
    @Expose
    var url: String? = null

    @SerializedName("imageUrl")
    @Expose
    var imageUrl: String? = null

    @SerializedName("androidweblink")
    @Expose
    var androidWeblink: String? = null

    /**
     * Builds link-style attributes in code by copying the six non-null arguments into their
     * properties. The analytics, answer, iosWeblink, question and videoId properties stay null.
     */
    constructor(
        title: String,
        displayText: String,
        type: String,
        url: String,
        imageUrl: String,
        androidWeblink: String
    ) : this() {
        this.title = title
        this.displayText = displayText
        this.type = type
        this.url = url
        this.imageUrl = imageUrl
        this.androidWeblink = androidWeblink
    }
}
