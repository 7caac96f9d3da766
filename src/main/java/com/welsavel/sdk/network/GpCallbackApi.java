package com.welsavel.sdk.network;

import com.google.gson.JsonObject;

/**
 * Turns a request's network response into its result (on a background thread) and receives the
 * result or the error (on the main thread).
 */
public interface GpCallbackApi<T> {

    void onComplete(T result);

    void onError(int responseCode, String responseMessage, Exception exception);

    JsonObject getJsonResponse();

    T processAndSerializeResponse(GpNetworkResponse response);
}
