package com.welsavel.sdk.network;

import com.google.gson.JsonObject;

/**
 * Keeps the response's JSON for {@link #getJsonResponse()}; subclasses turn it into their result.
 */
public abstract class BaseCallback<T> implements GpCallbackApi<T> {

    protected JsonObject jsonResp;

    @Override
    public JsonObject getJsonResponse() {
        return jsonResp;
    }

    @Override
    public T processAndSerializeResponse(GpNetworkResponse response) {
        jsonResp = response.getResponseObject();
        return null;
    }
}
