/*
 * Asks a configured endpoint whether a service downtime applies now. The answer goes to a
 * DowntimeEventsCallback or, when the caller gives none, is posted on the default EventBus. Each
 * check opens the DOWNTIME_EVENTS analytics user flow and closes it on every path: it is ended
 * when no URL is set or a response arrives, and failed on a network failure. The request goes
 * through a Retrofit client with session and tracking headers built by CommonUtils.
 * DowntimeEventsResponseHelper then picks the current event from the response, using the client id
 * and a server-timezone Calendar.
 */
package com.welronor.synchronysdk.downtimeevents;

import com.welronor.synchronysdk.analytics.AnalyticLogger;
import com.welronor.synchronysdk.downtimeevents.interfaces.DowntimeEventsServiceClient;
import com.welronor.synchronysdk.downtimeevents.interfaces.syfcallbacks.DowntimeEventsCallback;
import com.welronor.synchronysdk.downtimeevents.models.common.DowntimeEvent;
import com.welronor.synchronysdk.downtimeevents.models.responses.DowntimeEventsResponse;
import com.welronor.synchronysdk.downtimeevents.responses.DowntimeEventNotNowResponse;
import com.welronor.synchronysdk.models.common.Header;
import com.welronor.synchronysdk.utils.CommonUtils;
import com.welronor.synchronysdk.utils.DateUtils;
import com.welronor.synchronysdk.utils.ServiceHelpers;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DowntimeEventsService {
    private DowntimeEventsServiceClient downtimeEventsClient;
    /**
     * Full URL used for each request. When it is null or empty, every check returns an immediate
     * no-downtime result without any network call.
     */
    private String downtimeEventsUrl;
    private String deviceId;
    /**
     * Handed to the response helper so it can select the event that applies to this client.
     */
    private String clientId;

    public DowntimeEventsService(
            String downtimeEventsUrl,
            String clientId,
            DowntimeEventsServiceClient downtimeEventsClient,
            String deviceId
    ) {
        this.downtimeEventsUrl = downtimeEventsUrl;
        this.clientId = clientId;
        this.downtimeEventsClient = downtimeEventsClient;
        this.deviceId = deviceId;
    }

    /**
     * The no-URL case is reported before this method returns, while every other case is reported
     * later, when the enqueued call completes. A null callback sends every outcome to EventBus
     * instead: either a DowntimeEvent or a DowntimeEventNotNowResponse.
     */
    public void checkDowntimeEvents(final DowntimeEventsCallback callback) {
        AnalyticLogger.beginUserflow("DOWNTIME_EVENTS");

        // Without a URL no request is made. The flow is ended rather than failed, and the caller
        // hears that there is no downtime.
        if (downtimeEventsUrl == null || downtimeEventsUrl.isEmpty()) {
            AnalyticLogger.endUserflow("DOWNTIME_EVENTS");
            DowntimeEventNotNowResponse downtimeEventNotNowResponse = new DowntimeEventNotNowResponse();
            if (callback != null)
                callback.onNoDowntimeEvent(downtimeEventNotNowResponse);
            else
                EventBus.getDefault().post(downtimeEventNotNowResponse);
            return;
        }

        Header header = CommonUtils.generateHeader(deviceId);
        // If no header was built, both values stay null, and Retrofit leaves out a header whose
        // value is null.
        String syfSessionId = null != header ? header.getSyfSessionId() : null;
        String syfRequestTrackingId = null != header ? header.getSyfRequestTrackingId() : null;

        Call<DowntimeEventsResponse> call = this.downtimeEventsClient.getDowntimeEventsData(
                downtimeEventsUrl,
                syfSessionId,
                syfRequestTrackingId
        );

        call.enqueue(new Callback<DowntimeEventsResponse>() {
            @Override
            public void onFailure(Call<DowntimeEventsResponse> call, Throwable t) {
                // The exception is thrown and caught at once so that it is recorded through
                // logHandledException.
                try {
                    throw ServiceHelpers.generateNetworkFailureException(t, "DOWNTIME_EVENTS");
                } catch (Exception e) {
                    AnalyticLogger.logHandledException(e);
                }
                // A failed check is reported the same way as having no active event, so the caller
                // gets one of the two outcomes either way.
                AnalyticLogger.failUserflow("DOWNTIME_EVENTS");
                DowntimeEventNotNowResponse downtimeEventNotNowResponse = new DowntimeEventNotNowResponse();
                if (null != callback)
                    callback.onNoDowntimeEvent(downtimeEventNotNowResponse);
                else
                    EventBus.getDefault().post(downtimeEventNotNowResponse);
            }

            @Override
            public void onResponse(Call<DowntimeEventsResponse> call, Response<DowntimeEventsResponse> response) {
                // This runs for any HTTP status, error codes included. The helper decides what a
                // response yields, and a null result means no event applies to this client at the
                // given time.
                DowntimeEvent currentDowntimeEvent = DowntimeEventsResponseHelper.downtimeEventsOnSuccessHelper(
                        response,
                        clientId,
                        DateUtils.getCalendarInServerTimezone()
                );
                // The flow is ended before the result is delivered, so it is closed even if the
                // callback throws.
                AnalyticLogger.endUserflow("DOWNTIME_EVENTS");
                if (null != currentDowntimeEvent) {
                    if (null != callback)
                        callback.onCurrentDowntimeEvent(currentDowntimeEvent);
                    else
                        EventBus.getDefault().post(currentDowntimeEvent);
                } else {
                    DowntimeEventNotNowResponse downtimeEventNotNowResponse = new DowntimeEventNotNowResponse();
                    if (null != callback)
                        callback.onNoDowntimeEvent(downtimeEventNotNowResponse);
                    else
                        EventBus.getDefault().post(downtimeEventNotNowResponse);
                }
            }
        });
    }
}
