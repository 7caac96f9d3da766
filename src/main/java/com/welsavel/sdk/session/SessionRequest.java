/*
 * Builds the session refresh request: its type is "device_session" or "session", a user request
 * carries user_id, and session_id is added when known. The response is parsed from the element
 * under GpNetworkResponse.UNKNOWN_OBJECT_KEY with a Gson that has SessionResponseTypeAdapter
 * registered, so only the CSRF token comes from the body.
 */
package com.welsavel.sdk.session;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.welsavel.sdk.WelsavelSdk;
import com.welsavel.sdk.network.GpNetworkResponse;
import com.welsavel.sdk.utility.SdkUtils;
import com.welsavel.sdk.utility.legacy.LegacyRequestAdapter;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * SessionRequest - Requests a new device or user session.
 *
 */

@Instrumented
public class SessionRequest extends LegacyRequestAdapter<SessionResponse> {

    // Define session keys
    public static final String TYPE_DEVICE_SESSION = "device_session";
    public static final String TYPE_USER_SESSION = "session";
    public static final String USER_ID_KEY = "user_id";
    public static final String SESSION_ID_KEY = "session_id";

    private String requestType = TYPE_DEVICE_SESSION;

    public SessionRequest(WelsavelSdk sdk) {

        // With no flag the request is a device session request.
        this(sdk, false);
    }

    public SessionRequest(WelsavelSdk sdk, boolean isUserSessionRequest) {

        super(sdk, SessionResponse.class);

        setUserSessionRequest(isUserSessionRequest);
    }

    @SuppressWarnings("unchecked")
    @Override
    public SessionResponse serializeResponse(GpNetworkResponse networkResponse) {

        // The JSON body sits under UNKNOWN_OBJECT_KEY; the session ID is not in it but reaches
        // SessionResponse through its cookie handler.
        JsonElement elResponse = networkResponse.getResponseObject().get(GpNetworkResponse.UNKNOWN_OBJECT_KEY);
        Gson gson = getGson();
        return GsonInstrumentation.fromJson(gson, elResponse, SessionResponse.class);
    }

    @Override
    public String getRequestType() {

        return requestType;
    }

    @Override
    protected void onConfigureGson(GsonBuilder builder) {

        super.onConfigureGson(builder);
        builder.registerTypeAdapter(SessionResponse.class,
                new SessionResponse.SessionResponseTypeAdapter());
    }

    public void setSessionId(String sessionId) {

        // A null or empty ID adds no element, so a cleared session sends no session_id.
        if (!SdkUtils.isNullOrEmpty(sessionId)) {
            addElement(SESSION_ID_KEY, sessionId);
        }
    }

    public void setUserId(long userId) {

        // Only user requests get user_id, so setUserSessionRequest(true) has to come first; on a
        // device request the ID is dropped without notice.
        if (this.requestType.equals(TYPE_USER_SESSION)) {
            addElement(USER_ID_KEY, userId);
        }
    }

    public void setUserSessionRequest(boolean isUserSessionRequest) {

        // Changing the type later leaves elements already added in place.
        this.requestType = isUserSessionRequest ? TYPE_USER_SESSION : TYPE_DEVICE_SESSION;
    }

}
