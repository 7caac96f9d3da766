/*
 * Gson payload for an analytics log request: a list of analytics fields, a user name and a header,
 * each nullable and left out of the JSON when null.
 */
package com.welronor.synchronysdk.analytics.service.models.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welronor.synchronysdk.analytics.service.models.common.AnalyticsField
import com.welronor.synchronysdk.models.common.Header

class AnalyticsLogRequest {
    @Expose
    @SerializedName("analytics_data")
    var analyticsData: List<AnalyticsField>? = null

    @Expose
    @SerializedName("username")
    var userName: String? = null

    @Expose
    @SerializedName("header")
    var header: Header? = null
}
