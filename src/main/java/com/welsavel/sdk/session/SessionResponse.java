/*
 * Holds what a session refresh returns: the session ID taken from the JSESSIONID cookie through
 * onHandleIncomingCookie, and the CSRF token parsed from the body by SessionResponseTypeAdapter.
 * Both start as empty strings, which SdkSessionManager treats as not sent, keeping its stored
 * values.
 */
package com.welsavel.sdk.session;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.welsavel.sdk.WelsavelSdk;
import com.welsavel.sdk.network.response.SdkAbsGsonResponse;
import com.welsavel.sdk.utility.AbsGsonTypeAdapter;
import com.welsavel.sdk.utility.GsonParserUtils;

import java.lang.reflect.Type;

public class SessionResponse extends SdkAbsGsonResponse {

    public static final String TOKEN_KEY = "CSRFToken";
    public static final String JSESSIONID_KEY = "JSESSIONID";

    /**
     * Stays empty until a cookie is handled; the manager only replaces its session ID when this is
     * non-empty.
     */
    private String sessionCookie = ""; // ID captured from the cookie that was sent back in the response headers
    private String csrfToken = ""; // token obtained from the response's body

    public String getCsrfToken() {

        return this.csrfToken;
    }

    public String getSessionCookie() {

        return this.sessionCookie;
    }

    @Override
    public void onHandleIncomingCookie(String sJsessionId) {

        super.onHandleIncomingCookie(sJsessionId);
        WelsavelSdk.getLogger().d("SessionResponse", "Got back JSESSIONID: " + sJsessionId);
        // A later call overwrites an earlier value, so the last handled cookie is the one kept.
        this.sessionCookie = sJsessionId;
    }

    void setCsrfToken(String csrfToken) {

        this.csrfToken = csrfToken;
    }

    static class SessionResponseTypeAdapter extends AbsGsonTypeAdapter {

        /**
         * Writes only the token under "CSRFToken"; the session cookie is left out, so a serialize
         * and deserialize round trip loses it.
         */
        public JsonElement serializeSessionResponse(SessionResponse src, Type typeOfSrc, JsonSerializationContext context) {

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(TOKEN_KEY, src.getCsrfToken());
            return jsonObject;
        }

        public SessionResponse deserializeSessionResponse(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {

            // Gson's getAsJsonObject throws IllegalStateException when the body is not a JSON
            // object.
            JsonObject resp = json.getAsJsonObject();
            SessionResponse sessionResponse = new SessionResponse();
            sessionResponse.setCsrfToken(GsonParserUtils.getAsString(resp, TOKEN_KEY));
            return sessionResponse;
        }

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {

            return deserializeSessionResponse(json, typeOfT, context);
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {

            // The cast throws ClassCastException for any object that is not a SessionResponse.
            return serializeSessionResponse((SessionResponse) src, typeOfSrc, context);
        }
    }
}
