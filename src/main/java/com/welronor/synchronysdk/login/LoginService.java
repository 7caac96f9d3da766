package com.welronor.synchronysdk.login;

import com.welronor.synchronysdk.Syf;
import com.welronor.synchronysdk.analytics.AnalyticLogger;
import com.welronor.synchronysdk.interfaces.syfcallbacks.BmpSensorDataCallback;
import com.welronor.synchronysdk.utils.CommonUtils;
import com.welronor.synchronysdk.utils.ServiceHelpers;

import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

/**
 * API Methods related to logging in the user
 */
public class LoginService {

    /**
     * Login.
     *
     * @param username        required (not optional)
     * @param password        required (not optional)
     * @param syf             required (session instance)
     * @param saveAccessToken required (save token if successful)
     */
    public void login(String username, String password, final Syf syf, final Boolean saveAccessToken) {
        // A null callback sends every result to EventBus.getDefault() instead of a listener.
        login(null, username, password, syf, saveAccessToken);
    }

    /**
     * Login.
     *
     * @param callback        optional (fire methods if provided)
     * @param username        required (not optional)
     * @param password        required (not optional)
     * @param syf             required (session instance)
     * @param saveAccessToken required (save token if successful)
     */
    public void login(final LoginCallback callback, final String username, final String password, final Syf syf, final Boolean saveAccessToken) {
        // Clear logged-in indicator
        if (saveAccessToken) {
            AnalyticLogger.setIsUserLoggedIn(false);
        }

        // The LOGIN userflow started here is closed by endUserflow on success or by failUserflow
        // on a transport failure, a nonzero response code or a rejected token.
        AnalyticLogger.setUsername(username);
        AnalyticLogger.beginUserflow("LOGIN");

        // Build LoginRequest object and payload
        final LoginRequest loginRequest = new LoginRequest();
        // The header built from the device id supplies the session, tracking and transaction ids
        // that are read back below.
        loginRequest.setHeader(CommonUtils.generateHeader(syf.getDeviceId()));
        loginRequest.setClientId(syf.getSdkSettings().getClientId());
        loginRequest.setClientSecret(syf.getSdkSettings().getClientSecret());
        loginRequest.setGrantType("password");
        loginRequest.setIovation(CommonUtils.generateIovation(syf.getSdkSettings().getContext()));
        loginRequest.setScope("default");
        loginRequest.setUserName(username);
        // Only the password goes through syf.encryptField; the username is sent as given.
        loginRequest.setPassword(syf.encryptField(password));

        // Hold onto values from original request
        final String syfSessionId = (loginRequest.getHeader() != null) ? loginRequest.getHeader().getSyfSessionId() : null;
        // Each id is null when the header is null. They are held in finals so the async callbacks
        // below can use them.
        final String syfRequestTrackingId = (loginRequest.getHeader() != null) ? loginRequest.getHeader().getSyfRequestTrackingId() : null;
        final String transID = (loginRequest.getHeader() != null) ? loginRequest.getHeader().getTransId() : null;

        // The call is built and enqueued only inside onSensorData, so no request is sent until
        // sensor data arrives. That data is sent with the session and tracking ids.
        CommonUtils.getBmpSensorData(new BmpSensorDataCallback() {
            @Override
            public void onSensorData(String sensorData) {
                Call<LoginResponse> call = syf.getCoreClient().getLoginResponse(
                        syfSessionId,
                        syfRequestTrackingId,
                        sensorData,
                        loginRequest);
                // Kick off async network call
                call.enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        // Retrofit reports errors with no usable HTTP response here; with dryRun
                        // false, the callback or EventBus gets the error.
                        loginOnFailureHelper(callback, t, transID, false);
                    }

                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        // Error bodies are also converted to LoginResponse, so a failed HTTP reply
                        // can still carry a status for the helper to branch on.
                        Converter<ResponseBody, LoginResponse> errorConverter = syf.getRetrofit().responseBodyConverter(LoginResponse.class, new Annotation[0]);
                        loginOnSuccessHelper(callback, response, errorConverter, transID, syf, username, saveAccessToken, false);
                    }
                });
            }
        });
    }

    // region Helpers
    public static LoginErrorResponse loginOnFailureHelper(LoginCallback callback, Throwable t, String transID, boolean dryRun) {
        // Builds an error status from the throwable's message and transID. With dryRun set, no
        // analytics run and nothing is delivered; the response is only returned.
        LoginErrorResponse loginErrorResponse = new LoginErrorResponse();
        loginErrorResponse.setStatus(ServiceHelpers.errorStatusGenerator(t.getMessage(), transID));

        try {
            // The exception is thrown and caught on the spot only to pass it to
            // logHandledException; an Exception never leaves this method.
            throw ServiceHelpers.generateNetworkFailureException(t, transID, "LOGIN");
        } catch (Exception e) {
            if (!dryRun) AnalyticLogger.logHandledException(e);
        }

        if (!dryRun) AnalyticLogger.failUserflow("LOGIN");

        // Exactly one listener is told: the callback if one was given, otherwise
        // EventBus.getDefault().
        if (!dryRun) {
            if (callback != null) {
                callback.onLoginFailure(loginErrorResponse);
            } else {
                EventBus.getDefault().post(loginErrorResponse);
            }
        }
        return loginErrorResponse;
    }

    public static LoginResponse loginOnSuccessHelper(LoginCallback callback, Response<LoginResponse> response, Converter<ResponseBody,
            LoginResponse> errorConverter, String transID, Syf syf, String username, boolean saveAccessToken, boolean dryRun) {

        // Generic evaluate success helper, then branch on ERROR/SUCCESS outcomes
        LoginResponse loginResponse = ServiceHelpers.genericOnSuccessHelper(response, errorConverter, transID, LoginResponse.class);
        // A response code of 0 means success; any other number or a code that is not an integer
        // takes the failure branch.
        int responseCode;
        try {
            responseCode = Integer.parseInt(loginResponse.getStatus().getResponseCode());
        } catch (NumberFormatException e) {
            responseCode = -1;
        }
        if (responseCode == 0) {
            if (!dryRun) AnalyticLogger.leaveBreadcrumb("LOGIN: Success, TransID: " + transID);

            // Set the access token from processed response
            if (saveAccessToken && syf != null) {
                // The username is stored before the token is built, so it stays set even when
                // AccessToken rejects the response.
                syf.setUsername(username); // Save the logged in username to session

                // Create the AccessToken object from the login_response
                try {
                    syf.setAccessToken(new AccessToken(loginResponse));
                }
                // Report a login_response that fails the AccessToken validation checks
                catch (IllegalArgumentException iae) {
                    // A rejected token reports failure instead of success. onLoginResponse never
                    // fires, the device id is left as it was and the userflow is failed, yet
                    // the parsed response is still returned.
                    LoginErrorResponse loginErrorResponse = new LoginErrorResponse();
                    loginErrorResponse.setStatus(ServiceHelpers.errorStatusGenerator(iae.getMessage(), transID));
                    // logSyfError runs even when dryRun is set.
                    ServiceHelpers.logSyfError(loginErrorResponse, "LOGIN");
                    if (!dryRun) AnalyticLogger.failUserflow("LOGIN");

                    if (!dryRun) {
                        if (callback != null) {
                            callback.onLoginFailure(loginErrorResponse);
                        } else {
                            EventBus.getDefault().post(loginErrorResponse);
                        }
                    }
                    return loginResponse;
                }

                // The device id changes only after a token has been accepted.
                syf.setDeviceId(loginResponse.getDeviceId());
            }

            // Callback
            if (!dryRun) {
                // The listener gets response.body(), not the object returned by
                // genericOnSuccessHelper.
                if (callback != null) {
                    callback.onLoginResponse(response.body());
                } else {
                    EventBus.getDefault().post(response.body());
                }
            }

            // Cleanup
            if (!dryRun) AnalyticLogger.endUserflow("LOGIN");

        } else {
            ServiceHelpers.logSyfError(loginResponse, "LOGIN");
            // The server's status object is passed on, so listeners see its code and message as
            // sent.
            LoginErrorResponse loginErrorResponse = new LoginErrorResponse(loginResponse.getStatus());
            if (!dryRun) AnalyticLogger.failUserflow("LOGIN");

            if (!dryRun) {
                if (callback != null) {
                    callback.onLoginFailure(loginErrorResponse);
                } else {
                    EventBus.getDefault().post(loginErrorResponse);
                }
            }
        }
        return loginResponse;
    }
    // endregion
}
