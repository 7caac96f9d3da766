/*
 * Receives one of two outcomes of a downtime check: the event that applies now, or a marker
 * response saying none does.
 */
package com.welronor.synchronysdk.downtimeevents.interfaces.syfcallbacks;

import com.welronor.synchronysdk.downtimeevents.models.common.DowntimeEvent;
import com.welronor.synchronysdk.downtimeevents.responses.DowntimeEventNotNowResponse;

public interface DowntimeEventsCallback {
    void onCurrentDowntimeEvent(DowntimeEvent currentDowntimeEvent);
    void onNoDowntimeEvent(DowntimeEventNotNowResponse downtimeEventNotNowResponse);
}
