package com.welsavel.sdk.network.response;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.reflect.TypeToken;
import com.welsavel.sdk.network.model.SdkRequestCallbackAdapter;
import com.welsavel.sdk.utility.AbsGsonTypeAdapter;
import com.welsavel.sdk.utility.GsonParserUtils;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Base response class for any SDK request that results in a gson JsonObject type response model.
 */
@Deprecated
public class SdkJsonObjectResponse extends SdkAbsGsonResponse {
// ------------------------------ FIELDS ------------------------------

    static final String KEY_API_ERROR = "apiError";
    /**
     * The adapter sets exactly one of these: apiError when the body carries one, otherwise
     * responseBody.
     */
    ApiError apiError;
    JsonObject responseBody;

// --------------------------- CONSTRUCTORS ---------------------------

    /**
     * Public constructor, nothing to set up.
     */
    public SdkJsonObjectResponse() {
    }

    /**
     * Shallow copy: both responses share the same ApiError and JsonObject. A null argument gives
     * an empty response.
     */
    public SdkJsonObjectResponse(SdkJsonObjectResponse otherResponseObj) {
        this();

        if (otherResponseObj != null) {
            this.responseBody = otherResponseObj.getResponseBody();
            this.apiError = otherResponseObj.getApiError();

        }
    }

// -------------------------- PUBLIC METHODS --------------------------

    public ApiError getApiError() {
        return apiError;
    }

    public JsonObject getResponseBody() {
        return responseBody;
    }

// -------------------------- INNER CLASSES --------------------------

    /**
     * A modified request callback that will automatically handle a failed response by extracting out the error
     * information and prepping it for callback so the implementor only needs to worry about success response measures.
     *
     * @param <R> the response class
     */
    public static abstract class JsonObjectRequestCallback<R extends SdkJsonObjectResponse> extends
        SdkRequestCallbackAdapter<R> {
        /**
         * Final, so subclasses cannot intercept it; it forwards to the three-argument onError with
         * null details.
         */
        @Override
        public final void onError(int statusCode, String statusMessage) {
            super.onError(statusCode, statusMessage);
        }

        @Override
        public final void onComplete(R response) {

            // response must be non-null. An ApiError routes to onError with its code and detail,
            // not its title; onSuccess runs only when there is none.
            ApiError apiError = response.getApiError();

            if (apiError != null) {
                this.onError(apiError.getCode(), apiError.getDetail(), null);

            } else {
                this.onSuccess(response);
            }
        }

        /**
         * Every failure ends here: transport errors, API errors and fatal errors (status -1, null
         * message).
         */
        @Override
        public abstract void onError(int statusCode, String statusMessage, Exception details);

        /**
         * Final; the fatal path always reaches the abstract onError.
         */
        @Override
        public final void onFatalError(Exception details) {
            super.onFatalError(details);
        }

        public abstract void onSuccess(R response);
    }

    /**
     * Supports {@link SdkJsonObjectResponse} using a {@link java.lang.reflect.Type}.
     */
    public static class SdkJsonObjectResponseTypeAdapter extends AbsSdkJsonObjectResponseGsonTypeAdapter<SdkJsonObjectResponse> {

        @Override
        public SdkJsonObjectResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext content)
            throws JsonParseException {
            // Always yields a plain SdkJsonObjectResponse, never a subclass.
            return createBaseResponse(json, content);
        }

        @Override
        public JsonElement serialize(SdkJsonObjectResponse respWrapper,
                                     Type typeOfSrc,
                                     JsonSerializationContext context) {

            return createBaseSerializedJsonObject(respWrapper, context);
        }
    }

    /**
     * Provides standard SDK json parsing for responses that contain an <tt>apiError</tt> response parameter in
     * their response bodies.
     *
     * @param <R> the response class
     */
    public abstract static class AbsSdkJsonObjectResponseGsonTypeAdapter<R extends SdkJsonObjectResponse> extends
        AbsGsonTypeAdapter<R> {

        protected final static TypeToken<ApiError> API_ERROR_TYPE_TOKEN = new TypeToken<ApiError>() {};

        /**
         * Returns a base response whose fields have been set for the super fields.
         */
        protected SdkJsonObjectResponse createBaseResponse(JsonElement json, JsonDeserializationContext content) {
            // json must be a JSON object, or Gson throws IllegalStateException.
            JsonObject responseBody = json.getAsJsonObject();
            SdkJsonObjectResponse baseResponse = new SdkJsonObjectResponse();
            ApiError apiError = GsonParserUtils.deserialize(content, responseBody.get(KEY_API_ERROR),
                API_ERROR_TYPE_TOKEN);

            // With an api error present, responseBody stays null, so the rest of the body is
            // dropped.
            if (apiError != null) {
                // That way, anything calling getApiError will get a valid state.
                // Another mechanism can check if apiError exists and do the appropriate handling
                baseResponse.apiError = apiError;
            } else {
                baseResponse.responseBody = responseBody;
            }

            return baseResponse;
        }

        protected JsonObject createBaseSerializedJsonObject(SdkJsonObjectResponse respWrapper, JsonSerializationContext
            context) {

            ApiError apiError;
            JsonObject responseBody;
            JsonObject baseJsonObject = new JsonObject();

            apiError = respWrapper.getApiError();
            responseBody = respWrapper.getResponseBody();

            // Mirrors deserialisation: either the apiError object alone, or the body's entries
            // copied to the top level.
            if (apiError != null) {
                // if there's an api error, put only that in and don't put the rest in
                // other methods may check whether or not there's an apierror moving forward

                JsonElement apiErrorElement = GsonParserUtils.serialize(context, apiError, API_ERROR_TYPE_TOKEN);
                baseJsonObject.add(KEY_API_ERROR, apiErrorElement);

            } else {
                // When checking, if there's no api error present then go ahead and set the entire body if present in
                // case no errors were present
                if (responseBody != null) {
                    // Entries are added by reference, so the output shares JsonElement instances
                    // with the response body.
                    for (Map.Entry<String, JsonElement> responseBodyEntry : responseBody.entrySet()) {
                        baseJsonObject.add(responseBodyEntry.getKey(), responseBodyEntry.getValue());
                    }
                }
            }

            return baseJsonObject;
        }
    }
}
