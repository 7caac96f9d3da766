package com.welsavel.sdk.utility.legacy;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welsavel.sdk.WelsavelSdk;
import com.welsavel.sdk.network.GpNetworkResponse;
import com.welsavel.sdk.network.GpRequest;
import com.welsavel.sdk.network.SdkNetworkException;
import com.welsavel.sdk.network.model.SdkRequest;
import com.welsavel.sdk.network.model.SdkRequestCallback;
import com.welsavel.sdk.network.model.SdkResponse;
import com.welsavel.sdk.network.response.ApiError;
import com.welsavel.sdk.utility.UiThreadUtil;

import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * A {@link GpRequest} whose response is parsed into R with a Gson the subclass configures, for
 * the older SdkRequestCallback style. The response body (object, array or value) reaches
 * {@link #serializeResponse} under {@link GpNetworkResponse#UNKNOWN_OBJECT_KEY}; a parsed
 * {@link SdkResponse} is then given the response headers and the session cookie.
 */
public class LegacyRequestAdapter<R> extends GpRequest<R> implements SdkRequest<R> {

    static final String SESSION_COOKIE = "JSESSIONID";

    private final Class<R> responseClass;
    private Gson gson;

    public LegacyRequestAdapter(WelsavelSdk sdk, Class<R> responseClass) {
        super(sdk);
        this.responseClass = responseClass;
    }

    /** Lets subclasses register type adapters before the Gson is built. */
    protected void onConfigureGson(GsonBuilder builder) {
    }

    protected synchronized Gson getGson() {
        if (gson == null) {
            final GsonBuilder builder = new GsonBuilder();
            onConfigureGson(builder);
            gson = builder.create();
        }
        return gson;
    }

    /** Parses the body found under UNKNOWN_OBJECT_KEY into the response class. */
    public R serializeResponse(GpNetworkResponse networkResponse) {
        final JsonElement body = networkResponse.getResponseObject().get(GpNetworkResponse.UNKNOWN_OBJECT_KEY);
        return getGson().fromJson(body, responseClass);
    }

    public R getResponse() throws Exception {
        return getResponse(getAppContext());
    }

    /** Sends the request on this thread and returns the parsed response; an API error is thrown. */
    @Override
    public R getResponse(Context context) throws Exception {
        // A subclass may name its type through getRequestType(); the path is built from the field.
        setRequestType(getRequestType());
        connection.addRequest(this);
        addOutGoingHeader(SIGNATURE_HEADER, getSignature());
        try {
            final GpNetworkResponse raw = connection.blockAndGetStream();
            final JsonElement body;
            try {
                body = JsonParser.parseReader(new InputStreamReader(raw.getInputStream(), CHARSET_UTF_8));
            } catch (RuntimeException e) {
                throw new SdkNetworkException("Response is not JSON: " + e.getMessage());
            }
            final Map<String, List<String>> headers = raw.getHeaders();
            final ApiError apiError = apiError(body);
            if (apiError != null) {
                throw new ApiErrorException(apiError);
            }
            final JsonObject wrapped = new JsonObject();
            wrapped.add(GpNetworkResponse.UNKNOWN_OBJECT_KEY, body);
            final R response = serializeResponse(new GpNetworkResponse(wrapped, headers));
            if (response instanceof SdkResponse) {
                final SdkResponse sdkResponse = (SdkResponse) response;
                sdkResponse.onProcessResponseHeaders(headers);
                final String cookie = sessionCookie(headers);
                if (cookie != null) {
                    sdkResponse.onHandleIncomingCookie(cookie);
                }
                sdkResponse.onInflationComplete();
            }
            return response;
        } finally {
            closeConnection();
        }
    }

    public Future<R> make(SdkRequestCallback<R> callback) {
        return make(getAppContext(), callback);
    }

    /**
     * Sends the request in the background. The callback hears, on the main thread, the response,
     * an API error (its code and detail) or a fatal error (no usable response).
     */
    public Future<R> make(final Context context, final SdkRequestCallback<R> callback) {
        final FutureTask<R> task = new FutureTask<R>(new Callable<R>() {
            @Override
            public R call() throws Exception {
                try {
                    final R response = getResponse(context);
                    post(callback, new Runnable() {
                        @Override
                        public void run() {
                            callback.onComplete(response);
                        }
                    });
                    return response;
                } catch (final ApiErrorException e) {
                    post(callback, new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e.apiError.getCode(), e.apiError.getDetail(), e);
                        }
                    });
                    throw e;
                } catch (final Exception e) {
                    post(callback, new Runnable() {
                        @Override
                        public void run() {
                            callback.onFatalError(e);
                        }
                    });
                    throw e;
                }
            }
        });
        WelsavelSdk.execute(task);
        return task;
    }

    @Override
    public void makeAndWait(Context context, SdkRequestCallback<R> callback) {
        try {
            make(context, callback).get();
        } catch (InterruptedException e) {
            // The request goes on in the background and still reports to the callback.
            Thread.currentThread().interrupt();
        } catch (Exception e) {
            // The callback has been told of the failure.
        }
    }

    private static void post(SdkRequestCallback<?> callback, Runnable runnable) {
        if (callback != null) {
            UiThreadUtil.post(runnable);
        }
    }

    private static ApiError apiError(JsonElement body) {
        if (body == null || !body.isJsonObject() || !body.getAsJsonObject().has("apiError")) {
            return null;
        }
        return new Gson().fromJson(body.getAsJsonObject().get("apiError"), ApiError.class);
    }

    /** The JSESSIONID value of the Set-Cookie headers, or null. */
    static String sessionCookie(Map<String, List<String>> headers) {
        if (headers == null) {
            return null;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (entry.getKey() == null || !entry.getKey().equalsIgnoreCase("Set-Cookie")) {
                continue;
            }
            for (String header : entry.getValue()) {
                final String first = header.split(";", 2)[0].trim();
                if (first.startsWith(SESSION_COOKIE + "=")) {
                    return first.substring(SESSION_COOKIE.length() + 1);
                }
            }
        }
        return null;
    }

    /** The server answered with an apiError block. */
    public static class ApiErrorException extends SdkNetworkException {
        public final ApiError apiError;

        ApiErrorException(ApiError apiError) {
            super(apiError.getDetail());
            this.apiError = apiError;
        }
    }
}
