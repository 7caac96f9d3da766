package com.welronor.synchronysdk.login;

/**
 * Interface used to handle async request results.
 */
public interface LoginCallback {
    /**
     * Receives the parsed body of a login whose response code is 0.
     */
    public void onLoginResponse(LoginResponse loginResponse);
    /**
     * Receives transport errors, nonzero response codes and responses whose access token is
     * rejected.
     */
    public void onLoginFailure(LoginErrorResponse loginErrorResponse);
}
