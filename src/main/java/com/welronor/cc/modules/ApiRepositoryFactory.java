/*
 * Builds the provider-search client through NetworkModule.provideApiRepository. get resolves the
 * application, the SolidApi interface and the screen analytics from their providers and hands them
 * to the static provideApiRepository, which does the module call. Callers that already hold the
 * three values can use the static method directly. Nothing is cached by this factory: each get
 * resolves all three providers again and asks the module for another client.
 */
package com.welronor.cc.modules;

import android.app.Application;

import app.providersearch.ProviderSearchClient;
import app.providersearch.SolidApi;
import zalvolin.analytics.ScreenAnalytics;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiRepositoryFactory implements Factory<ProviderSearchClient> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SolidApi> solidApiProvider;

  private final Provider<ScreenAnalytics> analyticsProvider;

  public ApiRepositoryFactory(NetworkModule module, Provider<Application> applicationProvider,
      Provider<SolidApi> solidApiProvider, Provider<ScreenAnalytics> analyticsProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.solidApiProvider = solidApiProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are resolved in the order
   * application, API, analytics.
   */
  @Override
  public ProviderSearchClient get() {
    return provideApiRepository(module, applicationProvider.get(), solidApiProvider.get(), analyticsProvider
        .get());
  }

  public static ApiRepositoryFactory create(NetworkModule module,
      Provider<Application> applicationProvider, Provider<SolidApi> solidApiProvider,
      Provider<ScreenAnalytics> analyticsProvider) {
    return new ApiRepositoryFactory(module, applicationProvider, solidApiProvider, analyticsProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static ProviderSearchClient provideApiRepository(NetworkModule instance,
      Application application, SolidApi solidApi, ScreenAnalytics screenAnalytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiRepository(application, solidApi, screenAnalytics));
  }
}
