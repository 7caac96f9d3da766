/*
 * Default controller the session manager installs when none was set: it builds logout requests for
 * the given SDK and session requests, typed user or device, for the SDK stored here.
 */
package com.welsavel.sdk.session;

import android.content.Context;

import com.welsavel.sdk.WelsavelSdk;

class DefaultSessionController implements SdkSessionController {

    private final WelsavelSdk sdk;

    public DefaultSessionController(WelsavelSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public LogoutRequest createLogoutRequest(WelsavelSdk sdk) {
        return new LogoutRequest(sdk);
    }

    @Override
    public SessionRequest createSessionRequest(Context context, boolean isUserSession) {
        // The context argument is not used; the request is bound to the SDK passed at
        // construction.
        SessionRequest request = new SessionRequest(this.sdk);
        request.setUserSessionRequest(isUserSession);
        return request;
    }
}
