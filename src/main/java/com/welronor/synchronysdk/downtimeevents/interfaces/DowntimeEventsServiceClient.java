/*
 * Retrofit interface for the single downtime events GET request.
 */
package com.welronor.synchronysdk.downtimeevents.interfaces;

import com.welronor.synchronysdk.downtimeevents.models.responses.DowntimeEventsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface DowntimeEventsServiceClient {
    @GET
    Call<DowntimeEventsResponse> getDowntimeEventsData(
            @Url String downtimeEventsUrl,
            @Header("X-SYF-Session-Id") String syfSessionId,
            @Header("X-SYF-Request-TrackingId") String syfRequestTrackingId
    );
}
