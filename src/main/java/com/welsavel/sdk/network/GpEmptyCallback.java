/*
 * A no-op callback that ignores completion and errors and returns null for both the JSON and
 * parsed responses, for requests whose result is discarded.
 */
package com.welsavel.sdk.network;

import com.google.gson.JsonObject;

public class GpEmptyCallback implements GpCallbackApi {

	@Override
	public void onComplete(Object pojo) {
	}

	@Override
	public void onError(int responseCode, String responseMessage, Exception exception) {
	}


    @Override
    public JsonObject getJsonResponse() {
        return null;
    }

	@Override
	public Object processAndSerializeResponse(GpNetworkResponse gpResp) {
		return null;
	}

}
