/*
 * Builds the RetrofitClient through RetrofitModule.provideRetrofitClient. get resolves the
 * application, the Retrofit service interface and the screen analytics, in that order, then
 * delegates to the static provideRetrofitClientInstance. That method throws NullPointerException
 * when the module returns null. The service is built by RetrofitModule from the SDK's Retrofit
 * instance, so building a client here also depends on that SDK object being available.
 */
package com.welronor.cc.modules;

import android.app.Application;

import zalvolin.analytics.ScreenAnalytics;
import remote.RetrofitClient;
import remote.RetrofitService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitClientFactory implements Factory<RetrofitClient> {
  private final RetrofitModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<RetrofitService> retrofitServiceProvider;

  private final Provider<ScreenAnalytics> analyticsProvider;

  public RetrofitClientFactory(RetrofitModule module, Provider<Application> applicationProvider,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<ScreenAnalytics> analyticsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.retrofitServiceProvider = retrofitServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Nothing is cached; every get resolves all three providers and asks the module for another
   * client.
   */
  @Override
  public RetrofitClient get() {
    return provideRetrofitClientInstance(module, applicationProvider.get(), retrofitServiceProvider
        .get(), analyticsProvider.get());
  }

  public static RetrofitClientFactory create(RetrofitModule module,
      Provider<Application> applicationProvider,
      Provider<RetrofitService> retrofitServiceProvider,
      Provider<ScreenAnalytics> analyticsProvider) {
    return new RetrofitClientFactory(module, applicationProvider, retrofitServiceProvider, analyticsProvider);
  }

  /**
   * Callers holding the three values already can build a client without the factory instance.
   */
  public static RetrofitClient provideRetrofitClientInstance(RetrofitModule instance,
      Application application, RetrofitService retrofitService, ScreenAnalytics screenAnalytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitClient(application, retrofitService, screenAnalytics));
  }
}
