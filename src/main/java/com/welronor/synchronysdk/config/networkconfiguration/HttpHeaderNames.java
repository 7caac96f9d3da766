/*
 * Gathers the HTTP header names the SDK sets on requests as string constants; the session ID
 * interceptor, for example, writes under SYF_SESSION_ID. These compile-time constants are inlined
 * where they are used.
 */
package com.welronor.synchronysdk.config.networkconfiguration;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HttpHeaderNames {

        //common
        String   SYF_CHANNEL_ID =           "X-SYF-ChannelId";
        String   SYF_CLIENT_ID =            "X-SYF-Client-Id";
        String   SYF_SESSION_ID =           "X-SYF-Session-Id";
        String   SYF_AUTH_SESSION_ID =      "X-SYF-Auth-Session-Id";
        /**
         * Unlike its neighbours this name is all lowercase; HTTP header names are
         * case-insensitive, so the casing does not change which header is matched.
         */
        String   GPS_SIGNATURE =            "x-gps-signature";
        String   SYF_LANGUAGE =             "X-SYF-Request-Language";
        String   SYF_CORRELATION_ID =       "X-SYF-Request-CorrelationId";
        String   SYF_REQUEST_TRACKING_ID =  "X-SYF-Request-TrackingId";
        String   USER_AGENT =               "User-Agent";
        String   AUTHORIZATION =            "Authorization";

        String   SYF_DEVICE_ID =            "X-SYF-Request-DeviceId";

        // ACF Sensor Data header
        String   ACF_SENSOR_DATA = "X-acf-sensor-data";

        String IS_APIGEE_TOKEN = "is_apigee_token";
}
