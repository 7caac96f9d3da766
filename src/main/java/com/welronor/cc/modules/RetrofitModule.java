/*
 * Binds the Retrofit service interface and the client that wraps it. The service is created from
 * the Retrofit instance held by the SDK object qualified @Named("syf"), so it uses that instance's
 * base URL, HTTP client and converters. provideRetrofitClient then wraps the service together with
 * the Application and the screen analytics.
 */
package com.welronor.cc.modules;

import android.app.Application;

import zalvolin.analytics.ScreenAnalytics;
import com.welronor.synchronysdk.Syf;
import remote.RetrofitClient;
import remote.RetrofitService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class RetrofitModule {

    @Provides
    @Singleton
    public RetrofitService provideRetrofitService(
            @Named("syf") Syf synchronySdk) {
       return synchronySdk.getRetrofit().create(RetrofitService.class);
    }

    @Provides
    @Singleton
    public RetrofitClient provideRetrofitClient(Application application, RetrofitService retrofitService,
                                                ScreenAnalytics screenAnalytics) {
        return new RetrofitClient(application, retrofitService, screenAnalytics);
    }
}
