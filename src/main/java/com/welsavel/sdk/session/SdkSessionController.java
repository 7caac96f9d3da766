/*
 * Factory for the logout request, which needs the SDK, and the session request, which needs a
 * Context and whether the session belongs to the user.
 */
package com.welsavel.sdk.session;

import android.content.Context;

import com.welsavel.sdk.WelsavelSdk;

/**
 * Makes the session manager's requests.
 */
public interface SdkSessionController {

    LogoutRequest createLogoutRequest(WelsavelSdk sdk);

    SessionRequest createSessionRequest(Context context, boolean isUserSession);
}
