/*
 * Runs one GpRequest synchronously over OkHttp. The constructor only takes the OkHttpClient from
 * the request's SDK connection config, so addRequest must be called before blockAndGetStream.
 * blockAndGetStream builds the OkHttp request from the URL, the headers and, for POST, a body,
 * then executes it through New Relic instrumentation and wraps the body stream and headers. The
 * call and the response are kept in fields so that cancel can abort the call and close can release
 * the response. Builder creates a new connection for each request.
 */
package com.welsavel.sdk.network.okhttp;

import android.text.TextUtils;

import com.welsavel.sdk.GpNetwork;
import com.welsavel.sdk.network.GpNetworkResponse;
import com.welsavel.sdk.network.GpRequest;
import com.welsavel.sdk.network.SdkNetworkException;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@Instrumented
public class OkHttpConnection<T> implements GpNetwork.ConnectionApi<T> {

    /**
     * Media type for POST bodies when the request gives no content type of its own.
     */
    private static final MediaType CONTENT_TYPE = MediaType.parse("text/plain");

    private final OkHttpClient httpClient;

    private GpRequest<T> request = null;
    /**
     * Null until blockAndGetStream creates the call, so cancel does nothing before then.
     */
    private Call okCall = null;

    /**
     * Held only so close can release it; it stays null if execution fails or never starts.
     */
    private Response okResp = null;

    /**
     * The request passed here is not stored; without a later addRequest, blockAndGetStream fails
     * and reports the failure as an SdkNetworkException.
     */
    public OkHttpConnection(GpRequest<T> request) {
        this.httpClient = this.getConnectionConfig(request).getHttpClient();
        if (this.httpClient == null) {
            throw new IllegalStateException("Http client is null");
        }
    }

    private OkHttpConnectionConfig getConnectionConfig(GpRequest<T> sdkRequest) {
        Object connConfig = sdkRequest.getSdk().getConnectionConfig();
        // instanceof is already false for null; any config of another type is rejected the same
        // way.
        if (connConfig == null || !(connConfig instanceof OkHttpConnectionConfig)) {
            throw new IllegalArgumentException("Can not create connection without a valid Configuration");
        }
        return (OkHttpConnectionConfig)connConfig;
    }


    @Override
    public void addRequest(GpRequest<T> req) {
        this.request = req;
    }

    @Override
    public GpNetworkResponse blockAndGetStream() throws SdkNetworkException {
        try {
            Request.Builder reqBuilder = new Request.Builder();
            reqBuilder.url(request.getUrl());

            Map<String, List<String>> outgoingHeaders = request.getOutGoingHeaders();
            if (!outgoingHeaders.isEmpty()) {
                // Each value is added with addHeader, so a name with two values produces two
                // header lines rather than one replacing the other.
                for (Map.Entry<String, List<String>> headerEntry : outgoingHeaders.entrySet()) {
                    for (String headerVal : headerEntry.getValue()) {
                        reqBuilder.addHeader(headerEntry.getKey(), headerVal);
                    }
                }
            }

            // Only POST gets a body; every other method type leaves the builder at OkHttp's
            // default GET.
            if (request.getMethodType() == GpRequest.MethodType.POST) {
                MediaType contentType = CONTENT_TYPE;
                String sdkContentType = request.getContentType();
                // A null or empty content type keeps text/plain.
                if (!TextUtils.isEmpty(sdkContentType)) {
                    contentType = MediaType.parse(sdkContentType);
                }

                reqBuilder.post(RequestBody.create(contentType, request.getOutgoingPayload()));
            }

            // Building the request and creating the call through the instrumentation helpers lets
            // the New Relic agent record this call.
            final Request okReq = OkHttp3Instrumentation.build(reqBuilder);
            okCall = OkHttp3Instrumentation.newCall(httpClient, okReq);
            // Blocks the calling thread until the response headers arrive or a 60-second timeout
            // from the config fires.
            okResp = okCall.execute();

            // The body is not read here; the caller consumes the stream and must call close on
            // this connection to release the response.
            return new GpNetworkResponse(okResp.body().byteStream(), okResp.headers().toMultimap());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            throw new SdkNetworkException(throwable);
        }
    }

    @Override
    public void cancel() {
        if (okCall != null) {
            okCall.cancel();
        }
    }

    @Override
    public void close() throws IOException {
        if (okResp != null) {
            okResp.close();
        }
    }

    public static class Builder<R> implements GpNetwork.ConnectionBuilder<R> {

        @Override
        public GpNetwork.ConnectionApi buildConnection(GpRequest<R> request) {
            return new OkHttpConnection<R>(request);
        }
    }
}
