/*
 * Builds a geocoding request URL from a query, a query type and an API key, then sends it as a GET
 * whose body is parsed into a LocationResult for the LocationCallback. Setters adjust the query,
 * type, components and key before make, which picks the URL form from queryType. Postal-code and
 * custom-component queries are appended as given, while an address query is whitespace-normalised
 * and URL-encoded first.
 */
package com.welsavel.sdk.network.locationutils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;
import com.welsavel.sdk.WelsavelSdk;
import com.welsavel.sdk.network.GpCallbackApi;
import com.welsavel.sdk.network.GpNetworkResponse;
import com.welsavel.sdk.network.GpRequest;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LocationRequest {

    private static final String TAG = LocationRequest.class.getSimpleName();

    private static final String url = "https://maps.googleapis.com/maps/api/geocode/json?";
    private static final String address = "address=";
    public static final String postalComponent = "components=postal_code:";

    private String query;
    private String otherComponent;
    private LocationCallback callback;
    private ParamType queryType;
    /**
     * Holds the whole URL suffix, not the bare key: the constructor prefixes "&key=" so the value
     * can be concatenated straight after the query.
     */
    private String apiKey = "&key=";
    private final WelsavelSdk context;

    public LocationRequest(WelsavelSdk context, String query, String apiKey) {
        // Defaults to a postal-code lookup with no callback.
        this(context, query, apiKey, ParamType.POSTAL_CODE, null);
    }

    public LocationRequest(WelsavelSdk context, String query, String apiKey, ParamType queryType, LocationCallback callback) {
        this.context = context;
        this.query = query;
        this.queryType = queryType;
        // String.format renders a null key as "null", producing "&key=null", which make rejects.
        this.apiKey = String.format("%s%s", this.apiKey, apiKey);

        if (callback != null) {
            this.callback = callback;
        }
    }

    @Deprecated
    public LocationRequest(Context context, String query, String apiKey, ParamType queryType, LocationCallback callback) {
        // The Context argument is not used; the SDK default instance takes its place.
        this(WelsavelSdk.getDefaultInstance(), query, apiKey, queryType, callback);
    }

    private void makeRequest(String urlString) {
        // Whichever callback is set when make runs is the one handed to the request.
        GpRequest request = new GpRequest<>(context, "", callback);
        request.setHttpMethodType("get");
        request.setUrl(urlString);

        request.makeGeneric();
    }

    public enum ParamType {
        POSTAL_CODE,
        ADDRESS,
        CUSTOM_COMPONENT
    }

    public String getApiKey() {
        return apiKey;
    }

    public LocationCallback getBaseCallback() {
        return callback;
    }

    public String getQuery() {
        return query;
    }

    public ParamType getQueryType() {
        return queryType;
    }

    public void make() {
        if (context == null) return;

        // Rejects an empty suffix, the bare prefix with no key, and the suffix built from a null
        // key; no request is sent in those cases.
        if (TextUtils.isEmpty(apiKey) || apiKey.equals("&key=") || apiKey.equals("&key=null")) {
            WelsavelSdk.getLogger().e(TAG, "Location Key cannot be null or empty.");
            return;
        }

        String urlString;

        if (queryType == ParamType.CUSTOM_COMPONENT) {
            // otherComponent is whatever setComponents stored, used verbatim, with the query
            // appended right after it.
            urlString = url + otherComponent + query + apiKey;
            makeRequest(urlString);
            return;
        }

        if (queryType == ParamType.POSTAL_CODE) {
            urlString = url + postalComponent + query + apiKey;
            makeRequest(urlString);
            return;
        }

        // The query field itself is rewritten, so a second make sees the normalised text. Example:
        // "10  Main\tSt" becomes "10++Main+St", then "10  Main St", and finally encodes back as
        // "10++Main+St".
        query = query.replaceAll("\\s", "+");

        String encodedQuery;
        try {
            // Any '+' already in the query also becomes a space here; URLEncoder then writes
            // spaces as '+' and percent-encodes other reserved characters.
            encodedQuery = URLEncoder.encode(query.replace('+', ' '), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            WelsavelSdk.getLogger().e(TAG, e.getMessage(), e);
            return;
        }

        urlString = url + address + encodedQuery + apiKey;

        makeRequest(urlString);
    }

    public void setApiKey(String apiKey) {
        if (TextUtils.isEmpty(apiKey)) return;

        // The argument replaces the whole suffix, so it has to carry its own "&key=" prefix to
        // form a URL parameter.
        this.apiKey = apiKey;
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    public void setComponents(String componentString) {
        if (TextUtils.isEmpty(componentString)) return;

        // Only this method sets CUSTOM_COMPONENT; a later setQueryType call moves the type away
        // from it again.
        queryType = ParamType.CUSTOM_COMPONENT;
        otherComponent = componentString;
    }

    public void setQuery(String query) {
        if (TextUtils.isEmpty(query)) return;

        this.query = query;
    }

    public void setQueryType(ParamType type) {
        // Any value other than POSTAL_CODE, including CUSTOM_COMPONENT and null, maps to ADDRESS.
        if (type == ParamType.POSTAL_CODE) {
            queryType = ParamType.POSTAL_CODE;
        } else {
            queryType = ParamType.ADDRESS;
        }
    }

    @Instrumented
    public static abstract class LocationCallback implements GpCallbackApi<LocationResult> {
        private Gson gson;
        private JsonObject response;

        public LocationCallback() {
            gson = new Gson();
        }

        @Override
        public void onComplete(LocationResult response) { }

        @Override
        public LocationResult processAndSerializeResponse(GpNetworkResponse gemResponse) {
            try {
                InputStream is = gemResponse.getInputStream();
                InputStreamReader isr = new InputStreamReader(is, "UTF-8");

                BufferedReader reader = new BufferedReader(isr);

                Gson gson = new Gson();
                JsonReader jsonReader = gson.newJsonReader(reader);
                // GsonInstrumentation.fromJson wraps the Gson deserialization; JSON keys missing
                // from the reply leave the matching fields null.
                return (LocationResult) GsonInstrumentation.fromJson(gson, jsonReader, LocationResult.class);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Reached only when UTF-8 is reported unsupported, in which case the method yields
            // null.
            return null;
        }

        @Override
        public JsonObject getJsonResponse() {
            return response;
        }

        @Override
        public void onError(int status, String message, Exception e) {
            // Only the exception or a fixed message is logged; status and message are not.
            if (e != null) {
                WelsavelSdk.getLogger().e(TAG, e.getMessage(), e);
            } else {
                WelsavelSdk.getLogger().e(TAG, "Network Error.");
            }
        }
    }
}
