package com.welronor.synchronysdk.downtimeevents

import com.welronor.synchronysdk.downtimeevents.models.common.DowntimeEvent
import com.welronor.synchronysdk.downtimeevents.models.responses.DowntimeEventsResponse
import com.welronor.synchronysdk.models.common.BaseSyfResponse

import java.util.Calendar

import retrofit2.Response

internal object DowntimeEventsResponseHelper {
    /**
     * Parse the downtime events response. Return the first [DowntimeEvent] from the response that:
     * - contains [clientId]
     * - is occurring now
     */
    @JvmStatic
    fun downtimeEventsOnSuccessHelper(
        downtimeEventsResponse: Response<DowntimeEventsResponse>?,
        clientId: String,
        now: Calendar,
    ): DowntimeEvent? {
        val downtimeEventsBody = downtimeEventsResponse?.genericOnSuccessHelper()
        // A null response, invalid body or missing status all mean no downtime event.
        return if (downtimeEventsBody?.status == null) {
             null
        } else if (downtimeEventsBody.status.responseCode.toIntOrNull() == 0) {
            // find the event matching this clientId that is occurring now
            downtimeEventsBody.downtimeEvents
                ?.firstOrNull { it.apps?.contains(clientId) == true && it.isNow(now) }
        } else null
    }

    /**
     * Returns the response body if it is a valid Syf response, otherwise null.
     */
    private fun <U : BaseSyfResponse> Response<U>.genericOnSuccessHelper(): U? {
        // A body with a null status or null responseCode is rejected. A null body falls through
        // and also gives null.
        return if (this.body()?.isResponseBodyValidSyfResponse == false) null
        else body()
    }

    private val BaseSyfResponse?.isResponseBodyValidSyfResponse: Boolean
        get() = this?.status?.responseCode != null
}
