/*
 * A logout call that adds no body elements of its own. The reply is parsed into the SDK's default
 * response by that type's own Gson adapter.
 */
package com.welsavel.sdk.session;

import com.google.gson.GsonBuilder;
import com.welsavel.sdk.WelsavelSdk;
import com.welsavel.sdk.network.response.SdkGsonDefaultResponse;
import com.welsavel.sdk.utility.legacy.LegacyRequestAdapter;

/**
 * Ends the user's session on the server (the session cookie goes with it).
 */
public class LogoutRequest extends LegacyRequestAdapter<SdkGsonDefaultResponse> {

    public static final String TYPE_LOGOUT = "logout";

    public LogoutRequest(WelsavelSdk sdk) {
        super(sdk, SdkGsonDefaultResponse.class);
        // Only the request type is set; unlike registration, this request has no fields to send.
        setRequestType(TYPE_LOGOUT);
    }

    @Override
    protected void onConfigureGson(GsonBuilder builder) {
        // The superclass setup is kept, and the default-response adapter is registered after it.
        super.onConfigureGson(builder);
        builder.registerTypeAdapter(SdkGsonDefaultResponse.class, new SdkGsonDefaultResponse.SdkGsonTypeAdapter());
    }
}
