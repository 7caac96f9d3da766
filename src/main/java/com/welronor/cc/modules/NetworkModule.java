/*
 * Declares the Dagger bindings for the provider-search network stack, and each of them is marked
 * @Singleton. A cookie jar, certificate pinner, HTTP client builder, retry policy, user-agent
 * builder and access-token interceptor go into an AnalyticsTracker. Its HTTP client, the Gson
 * converter and the endpoints' base URL then configure the Retrofit SolidApi. SolidApi feeds
 * ProviderSearchClient and SolidService, and those two feed ProviderSearchController. Dagger
 * derives the call order from the parameter lists, and the module holds no fields of its own.
 */
package com.welronor.cc.modules;

import android.app.Application;
import android.content.Context;

import app.providersearch.ApiEndpoints;
import app.providersearch.ProviderSearchClient;
import app.providersearch.SolidApi;
import app.providersearch.SolidService;
import zalvolin.analytics.ScreenAnalytics;
import com.welronor.cc.locator.search.form.ProviderSearchController;
import com.welronor.synchronysdk.config.networkconfiguration.AccessTokenInterceptor;
import com.welronor.synchronysdk.config.networkconfiguration.ApiUserAgentBuilder;
import com.welronor.synchronysdk.config.networkconfiguration.UserAgentBuilder;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.CertificatePinner;

import network.AnalyticsTracker;
import network.CookieJar;
import network.HttpClientBuilder;
import network.RetryPolicy;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetworkModule {

    /**
     * The converter maps JSON response bodies to SolidApi return types and request body objects to
     * JSON.
     */
    @Provides
    @Singleton
    public GsonConverterFactory provideGsonConverterFactory() {
        return GsonConverterFactory.create();
    }

    /**
     * A bare builder with no settings of its own; it is passed to the AnalyticsTracker in
     * provideHttpClient.
     */
    @Provides
    @Singleton
    public HttpClientBuilder provideHttpClientBuilder(){
        return new HttpClientBuilder();
    }

    /**
     * Requests use the client held by AnalyticsTracker, not a fresh one. Retrofit's baseUrl throws
     * IllegalArgumentException when the URL's path does not end in '/'.
     * Callbacks come on the main thread, as Retrofit does by itself on a device (on a JVM host it
     * would call back on OkHttp's threads, and the screens touch their views in them).
     */
    @Provides
    @Singleton
    public SolidApi provideApiService(AnalyticsTracker analyticsTracker, GsonConverterFactory gsonConverterFactory, ApiEndpoints endpoints) {
        return new Retrofit.Builder()
                .client(analyticsTracker.getHttpClient())
                .addConverterFactory(gsonConverterFactory)
                .baseUrl(endpoints.getBaseUrl())
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .build()
                .create(SolidApi.class);
    }

    /**
     * The arguments are forwarded in the order AnalyticsTracker's constructor takes them. The
     * user-agent argument is the ApiUserAgentBuilder bound in provideUserAgentBuilder.
     */
    @Provides
    @Singleton
    public AnalyticsTracker provideHttpClient(CookieJar cookieJar,
                                              CertificatePinner certificatePinner,
                                              HttpClientBuilder httpClientBuilder,
                                              RetryPolicy retryPolicy, UserAgentBuilder apiUserAgentBuilder,
                                              AccessTokenInterceptor accessTokenInterceptor) {
        return new AnalyticsTracker(cookieJar,
                certificatePinner,
                httpClientBuilder,
                retryPolicy,
                apiUserAgentBuilder,
                accessTokenInterceptor);
    }


    /**
     * Package-private, yet LocatorFormFactory, in the same package, can still call it.
     */
    @Singleton
    @Provides
    ProviderSearchController provideSearchForm(SolidService solidService, ProviderSearchClient providerSearchClient) {
        return new ProviderSearchController(solidService,providerSearchClient);
    }

    /**
     * The client gets the Application, the Retrofit SolidApi from provideApiService and the screen
     * analytics.
     */
    @Singleton
    @Provides
    public ProviderSearchClient provideApiRepository(Application application, SolidApi solidApi, ScreenAnalytics screenAnalytics) {
        return new ProviderSearchClient(application, solidApi, screenAnalytics);
    }

    /**
     * Asks for a plain Context, whereas provideApiRepository asks for the Application, so the
     * graph must bind both types.
     */
    @Singleton
    @Provides
    SolidService provideLocatorService(SolidApi solidApi, ScreenAnalytics screenAnalytics, Context mContext) {
        return new SolidService(solidApi, screenAnalytics, mContext);
    }

    @Provides
    @Singleton
    public CookieJar provideCookieJar(){
        return new CookieJar();
    }

    @Singleton
    @Provides
    public AccessTokenInterceptor provideAccessTokenInterceptor() {
        return  new AccessTokenInterceptor();
    }

    /**
     * OkHttp pinning: a connection to the listed host fails with SSLPeerUnverifiedException unless
     * a certificate in its chain matches one of the two sha256 pins. Listing two pins lets a
     * certificate with either key pass.
     */
    @Provides
    @Singleton
    public CertificatePinner provideCertificatePinner(){
        return new CertificatePinner.Builder()
                .add("www.health-financing.example", "sha256/EnmchGPCp5YYVoSwFIxrS6A7RJUxstcXt8NlMXfA6Tw=")
                .add("www.health-financing.example", "sha256/j9ESw8g3DxR9XM06fYZeuN1UB4O6xp/GAIjjdD/zM3g=")
                .build();
    }

    /**
     * The environment is chosen by this constant in code, not by configuration, so every graph
     * built from this module gets the same endpoints.
     */
    @Provides
    @Singleton
    public ApiEndpoints provideEnvironmentConfig(){
        return new ApiEndpoints("production");
    }

    @Provides
    @Singleton
    public RetryPolicy provideRetryPolicy(){
        return new RetryPolicy();
    }

    /**
     * Binds the UserAgentBuilder interface to an ApiUserAgentBuilder made from the Application;
     * provideHttpClient receives it under the interface type.
     */
    @Provides
    @Singleton
    public UserAgentBuilder provideUserAgentBuilder(Application application){
        return new ApiUserAgentBuilder(application);
    }

}
