/*
 * Declares two Retrofit POST calls that send an AnalyticsLogRequest body to the analytics activity
 * endpoints, one for post-login and one for pre-login activity. The relative paths resolve against
 * the base URL of the Retrofit instance that creates this interface. Each method returns an
 * unexecuted Call that the caller must execute or enqueue.
 */
package com.welronor.synchronysdk.analytics.service;

import com.welronor.synchronysdk.analytics.service.models.requests.AnalyticsLogRequest;
import com.welronor.synchronysdk.analytics.service.models.responses.PostLoginLogsResponse;
import com.welronor.synchronysdk.analytics.service.models.responses.PreLoginLogsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * <p>
 * SynchronyAnalyticsCoreClient is a Retrofit interface for the analytics log endpoints.
 */
public interface SynchronyAnalyticsCoreClient {
    /**
     * Retrofit sends the boolean header as its string form, "true" or "false". The reply is parsed
     * as PostLoginLogsResponse.
     */
    @POST("paysol/analytics/api/rest/v1_0/analytics_activity_postlogin")
    Call<PostLoginLogsResponse> sendPostLoginLogs(@Header("X-SYF-Session-Id") String sessionId,
                                                  @Header("X-SYF-Request-TrackingId") String trackingId,
                                                  @Header("is_apigee_token") boolean isApigeeToken,
                                                  @Body AnalyticsLogRequest logs);

    /**
     * Takes a sensor data header in place of the token flag. Retrofit leaves out any header whose
     * value is null.
     */
    @POST("paysol/analytics/api/rest/v1_0/analytics_activity_prelogin")
    Call<PreLoginLogsResponse> sendPreLoginLogs(@Header("X-SYF-Session-Id") String sessionId,
                                                @Header("X-SYF-Request-TrackingId") String trackingId,
                                                @Header("X-acf-sensor-data") String sensorData,
                                                @Body AnalyticsLogRequest logs);
}
