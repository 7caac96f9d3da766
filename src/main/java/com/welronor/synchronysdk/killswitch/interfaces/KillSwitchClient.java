/*
 * Retrofit GET whose full target is passed per call through @Url, overriding the base URL, and
 * which sends session and tracking id headers.
 */
package com.welronor.synchronysdk.killswitch.interfaces;

import com.welronor.synchronysdk.killswitch.models.responses.KillSwitchResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface KillSwitchClient {

    @GET()
    Call<KillSwitchResponse> getKillSwitchData (
            @Url String url,
            @Header("X-SYF-Session-Id") String sessionId,
            @Header("X-SYF-Request-TrackingId") String trackingId);

}
