package com.welronor.synchronysdk.config;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.welronor.synchronysdk.Syf;
import com.welronor.synchronysdk.config.networkconfiguration.AccessTokenInterceptor;
import com.welronor.synchronysdk.config.networkconfiguration.AuthenticationInterceptor;
import com.welronor.synchronysdk.config.networkconfiguration.HttpHeaderNames;
import com.welronor.synchronysdk.config.networkconfiguration.SynchronySessionIdInterceptor;
import com.welronor.synchronysdk.downtimeevents.interfaces.DowntimeEventsServiceClient;
import com.welronor.synchronysdk.interfaces.AppBotClient;
import com.welronor.synchronysdk.interfaces.GPSClient;
import com.welronor.synchronysdk.interfaces.SynchronyApigeeClient;
import com.welronor.synchronysdk.interfaces.SynchronyCoreClient;
import com.welronor.synchronysdk.interfaces.SynchronyPmpClient;
import com.welronor.synchronysdk.interfaces.SynchronyUnauthenticatedApigeeClient;
import com.welronor.synchronysdk.killswitch.interfaces.KillSwitchClient;
import com.welronor.synchronysdk.offers.interfaces.OffersClient;
import com.welronor.synchronysdk.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;

import logging.Logger;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Everything a Syf instance works with, made once from its Builder: the settings given there and
 * the HTTP clients built from them. The paysol, Apigee and Pay My Provider clients talk to the
 * environment's host; the kill switch, downtime, offers, locator and AppBot clients are handed the
 * whole URL with each call. When the system property app.server.url is set (e.g.
 * http://127.0.0.1:41234), every one of these hosts is replaced by it and the paths are kept.
 */
public class SdkSettings {

    /**
     * The system property that points every host the SDK names at one server.
     */
    public static final String SERVER_URL_PROPERTY = "app.server.url";

    private final Application context;
    private final SdkConfiguration.Environment environment;
    private final String clientId;
    private final String clientSecret;
    private final String apigeeClientId;
    private final String appBotId;
    private final String appKillSwitchUrl;
    private final boolean isLoggingEnabled;
    private final boolean isNtpEnabled;
    private final boolean isOneRingLogin;
    private final List<String> allowedStatus;

    private String channel;
    private String codeVerifier = CommonUtils.generateRandomBase64String();
    private String authenticationFlowSessionId;

    private final AccessTokenInterceptor accessTokenInterceptor = new AccessTokenInterceptor();
    private final Retrofit retrofit;
    private final Retrofit apigeeRetrofit;
    private final Retrofit unauthenticatedApigeeRetrofit;
    private final SynchronyCoreClient synchronyCoreClient;
    private final SynchronyApigeeClient synchronyApigeeClient;
    private final SynchronyUnauthenticatedApigeeClient synchronyUnauthenticatedApigeeClient;
    private final SynchronyPmpClient synchronyPmpClient;
    private final KillSwitchClient killSwitchClient;
    private final DowntimeEventsServiceClient downtimeEventsServiceClient;
    private final OffersClient offersClient;
    private final GPSClient gpsClient;
    private final AppBotClient appBotClient;

    public SdkSettings(Syf.Builder builder) {
        context = builder.getContext();
        environment = builder.getEnvironment() == null ? SdkConfiguration.Environment.PRODUCTION : builder.getEnvironment();
        clientId = builder.getForumClientId();
        clientSecret = builder.getClientSecret();
        apigeeClientId = builder.getApigeeClientId();
        appBotId = builder.getAppBotId();
        appKillSwitchUrl = builder.getAppKillSwitchUrl();
        isLoggingEnabled = builder.isLoggingEnabled();
        isNtpEnabled = builder.isNtpEnabled();
        isOneRingLogin = builder.isOneRingLogin();
        allowedStatus = builder.getAllowedStatus() == null ? new ArrayList<String>() : builder.getAllowedStatus();
        channel = builder.getChannel();

        if (builder.isSwallowGlobalRxJavaErrors()) {
            // An error no subscriber takes would otherwise crash the app.
            RxJavaPlugins.setErrorHandler(Logger::logThrowable);
        }

        // One connection pool and dispatcher for every client; each adds its own interceptors.
        OkHttpClient base = baseClient(builder);
        OkHttpClient authenticated = base.newBuilder()
                .addInterceptor(accessTokenInterceptor)
                .build();
        OkHttpClient unauthenticated = base.newBuilder()
                .addInterceptor(new SynchronySessionIdInterceptor())
                .build();
        OkHttpClient appBot = base.newBuilder()
                .addInterceptor(new AuthenticationInterceptor(Credentials.basic(nullToEmpty(builder.getAppBotUser()), nullToEmpty(builder.getAppBotSecret()))))
                .build();

        String baseUrl = serverUrl("https://" + environment.getApigeeDomain()) + "/";
        retrofit = retrofit(baseUrl, authenticated);
        apigeeRetrofit = retrofit;
        unauthenticatedApigeeRetrofit = retrofit(baseUrl, unauthenticated);

        synchronyCoreClient = retrofit.create(SynchronyCoreClient.class);
        synchronyApigeeClient = apigeeRetrofit.create(SynchronyApigeeClient.class);
        synchronyUnauthenticatedApigeeClient = unauthenticatedApigeeRetrofit.create(SynchronyUnauthenticatedApigeeClient.class);
        synchronyPmpClient = retrofit.create(SynchronyPmpClient.class);
        killSwitchClient = unauthenticatedApigeeRetrofit.create(KillSwitchClient.class);
        downtimeEventsServiceClient = unauthenticatedApigeeRetrofit.create(DowntimeEventsServiceClient.class);
        offersClient = unauthenticatedApigeeRetrofit.create(OffersClient.class);
        gpsClient = unauthenticatedApigeeRetrofit.create(GPSClient.class);
        appBotClient = retrofit(baseUrl, appBot).create(AppBotClient.class);
    }

    private OkHttpClient baseClient(Syf.Builder builder) {
        final String userAgent = builder.getUserAgent();
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(builder.getConnectionTimeout(), TimeUnit.SECONDS)
                .readTimeout(builder.getConnectionTimeout(), TimeUnit.SECONDS)
                .writeTimeout(builder.getConnectionTimeout(), TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(userAgent == null ? chain.request()
                        : chain.request().newBuilder().header(HttpHeaderNames.USER_AGENT, userAgent).build()));
        if (builder.getConnectionSpec() != null && serverUrlProperty() == null) {
            // The stand-in server speaks plain HTTP, which a TLS-only spec would refuse.
            client.connectionSpecs(Collections.singletonList(builder.getConnectionSpec()));
        }
        return client.build();
    }

    /**
     * Callbacks come on the main thread, as Retrofit does by itself on a device (it checks the
     * VM's name, so on a JVM host it would call back on OkHttp's threads).
     */
    private static Retrofit retrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    private static String serverUrlProperty() {
        String value = System.getProperty(SERVER_URL_PROPERTY);
        return value == null || value.isEmpty() ? null : value;
    }

    /**
     * The given URL with its scheme and host (and port) replaced by app.server.url when that
     * property is set; otherwise the URL unchanged. For example, with the property
     * http://127.0.0.1:41234, https://images.example/killswitch/sdk.json becomes
     * http://127.0.0.1:41234/killswitch/sdk.json.
     */
    public static String serverUrl(String url) {
        String server = serverUrlProperty();
        if (server == null || url == null) {
            return url;
        }
        int hostStart = url.indexOf("://");
        int pathStart = hostStart < 0 ? -1 : url.indexOf('/', hostStart + 3);
        String path = pathStart < 0 ? "" : url.substring(pathStart);
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + path;
    }

    /**
     * The host of the environment's static files (kill switch, downtime, offers).
     */
    private String staticHost() {
        switch (environment) {
            case UAT:
            case STAGING:
                return "https://uat.example";
            case MOCK:
                return "https://mock.example";
            default:
                return "https://images.example";
        }
    }

    // region settings

    public Application getContext() {
        return context;
    }

    public SdkConfiguration.Environment getEnvironment() {
        return environment;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getApigeeClientId() {
        return apigeeClientId;
    }

    public String getAppBotId() {
        return appBotId;
    }

    public boolean isLoggingEnabled() {
        return isLoggingEnabled;
    }

    public boolean isNtpEnabled() {
        return isNtpEnabled;
    }

    public boolean isOneRingLogin() {
        return isOneRingLogin;
    }

    /**
     * No Builder setting turns field-level encryption on, so fields are sent as given.
     */
    public boolean isFieldLevelEncryptionEnabled() {
        return false;
    }

    public List<String> getAllowedStatus() {
        return allowedStatus;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * The PKCE code verifier of the current OAuth login; Syf makes a new one for each login.
     */
    public String getCodeVerifier() {
        return codeVerifier;
    }

    public void setCodeVerifier(String codeVerifier) {
        this.codeVerifier = codeVerifier;
    }

    /**
     * The X-SYF-Auth-Session-Id the authenticate call answered with; the later steps of the OTP
     * login send it back.
     */
    public String getAuthenticationFlowSessionId() {
        return authenticationFlowSessionId;
    }

    public void setAuthenticationFlowSessionId(String authenticationFlowSessionId) {
        this.authenticationFlowSessionId = authenticationFlowSessionId;
    }

    // endregion

    // region URLs

    /**
     * The app's own kill switch file, as the Builder gives it.
     */
    public String getAppKillSwitchUrl() {
        return serverUrl(appKillSwitchUrl);
    }

    public String getSdkKillSwitchUrl() {
        return serverUrl(environment == SdkConfiguration.Environment.MOCK
                ? staticHost() + "/killswitch/v1_0/sdk" : staticHost() + "/killswitch/sdk.json");
    }

    public String getDowntimeEventsUrl() {
        return serverUrl(staticHost() + "/downtime/downtime_events.json");
    }

    public String getOffersUrl() {
        return serverUrl(staticHost() + "/offers/offers.json");
    }

    /**
     * The locators' URLs; the signature covers the path (the encrypt URL) and its query.
     */
    public String getCarCareLocatorUrl() {
        return serverUrl("https://locator.example" + getCarCareLocatorEncryptUrl());
    }

    public String getCarCareLocatorEncryptUrl() {
        return "/gps/carcare/locations";
    }

    public String getHomeLocatorUrl() {
        return serverUrl("https://locator.example" + getHomeLocatorEncryptUrl());
    }

    public String getHomeLocatorEncryptUrl() {
        return "/gps/home/locations";
    }

    // endregion

    // region clients

    public AccessTokenInterceptor getAccessTokenInterceptor() {
        return accessTokenInterceptor;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public Retrofit getApigeeRetrofit() {
        return apigeeRetrofit;
    }

    public Retrofit getUnauthenticatedApigeeRetrofit() {
        return unauthenticatedApigeeRetrofit;
    }

    public SynchronyCoreClient getSynchronyCoreClient() {
        return synchronyCoreClient;
    }

    public SynchronyApigeeClient getSynchronyApigeeClient() {
        return synchronyApigeeClient;
    }

    public SynchronyUnauthenticatedApigeeClient getSynchronyUnauthenticatedApigeeClient() {
        return synchronyUnauthenticatedApigeeClient;
    }

    public SynchronyPmpClient getSynchronyPmpClient() {
        return synchronyPmpClient;
    }

    public KillSwitchClient getKillSwitchClient() {
        return killSwitchClient;
    }

    public DowntimeEventsServiceClient getDowntimeEventsServiceClient() {
        return downtimeEventsServiceClient;
    }

    public OffersClient getOffersClient() {
        return offersClient;
    }

    public GPSClient getGpsClient() {
        return gpsClient;
    }

    public AppBotClient getAppBotClient() {
        return appBotClient;
    }

    // endregion
}
