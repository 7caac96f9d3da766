package com.welsavel.sdk.network;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welsavel.sdk.network.response.ApiError;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Holds either parsed JSON or a raw stream, never both. Headers are kept as given in either case.
 */
@Instrumented
public class GpNetworkResponse {
	/**
	 * Only available if an API error was returned.
	 */
	protected final ApiError apiError;
	
    protected final Map<String, List<String>> headers;

	/**
	 * Only available when the response holds raw data.
	 */
	protected final InputStream inStream;
	
	/**
	 * Null when the response holds raw data instead.
	 */
	protected final JsonObject responseObject;
	public static String UNKNOWN_OBJECT_KEY = "gpsUnknownObjectKey";
	
	/**
	 * Creates an object from a JSON response, extracting its API error if present.
	 * @param jsonObj The server response represented as a jsonObject, which may be null.
	 */
	public GpNetworkResponse(JsonObject jsonObj, final Map<String, List<String>> headers) {
		responseObject = jsonObj;
        this.headers = headers;
        this.inStream = null;
		
		// If the jsonObj contains an API error, use it to build an ApiError
		// instance.
		if (jsonObj != null && jsonObj.has("apiError")) {
			Gson gson = new Gson();
			apiError = GsonInstrumentation.fromJson(gson, jsonObj.get("apiError")
					, ApiError.class);
		} else {
			apiError = null;
		}		
	}

    /**
     * Creates an object with raw network response data.
     * @param inStream The raw network response data, which may be null.
     */
    public GpNetworkResponse(InputStream inStream, final Map<String, List<String>> headers) {
        // Raw-data responses never carry an ApiError, since the stream is not inspected here.
        responseObject = null;
        this.headers = headers;
        this.inStream = inStream;
        apiError = null;
    }

	public ApiError getApiError() {
		return apiError;
	}
	
	public Map<String, List<String>> getHeaders() {
        return this.headers;
    }

    public InputStream getInputStream() {
		return inStream;
	}

	public JsonObject getResponseObject() {
		return responseObject;
	}
	
	/**
	 * @return Whether the response contains an API error.
	 */
	public boolean hasApiError() { 
		// Reflects only the constructor's parsing, so it is always false for stream responses.
		return (apiError != null);
	}
}
