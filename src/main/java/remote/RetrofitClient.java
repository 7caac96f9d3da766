/*
 * Bundles the application, the app's Retrofit service and the screen analytics, which are handed
 * in once through the constructor.
 */
package remote;

import android.app.Application;

import zalvolin.analytics.ScreenAnalytics;

/**
 * Holds the app's Retrofit service with what its calls need (RetrofitModule.provideRetrofitClient).
 */
public class RetrofitClient {

    /**
     * Fixed at construction.
     */
    private final Application application;
    private final RetrofitService retrofitService;
    private final ScreenAnalytics screenAnalytics;

    public RetrofitClient(Application application, RetrofitService retrofitService, ScreenAnalytics screenAnalytics) {
        this.application = application;
        this.retrofitService = retrofitService;
        this.screenAnalytics = screenAnalytics;
    }
}
