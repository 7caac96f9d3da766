/*
 * OkHttp interceptor that copies the current analytics session ID onto each outgoing request as a
 * header, then passes the rebuilt request down the chain. A blank ID leaves the request without
 * the header, and any exception while reading it is logged and swallowed so the call still goes
 * ahead.
 */
package com.welronor.synchronysdk.config.networkconfiguration;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;
import com.welronor.synchronysdk.analytics.AnalyticLogger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

@Instrumented
public class SynchronySessionIdInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        Request.Builder requestBuilder = originRequest.newBuilder();

        try {
            String sessionId = AnalyticLogger.getSessionId();
            // Request.Builder.header replaces any value already set under this name instead of
            // adding a second copy.
            if (StringUtils.isNotBlank(sessionId))
                requestBuilder.header(HttpHeaderNames.SYF_SESSION_ID, sessionId);
        } catch (Exception e) {
            AnalyticLogger.logHandledException(e);
        }


        Request request = null;
        if(requestBuilder == null){
            request = requestBuilder.build();
        }
        else {
            request = OkHttp3Instrumentation.build(requestBuilder);
        }

        // The response from the rest of the chain is returned unchanged.
        return chain.proceed(request);
    }
}
