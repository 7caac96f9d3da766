/*
 * Builds a SolidService through NetworkModule.provideLocatorService from a SolidApi,
 * ScreenAnalytics and an Android Context. The constructor and create only store the providers.
 * Each get reads them in that order, casts the values and calls the static provideSyncClient,
 * which throws a NullPointerException when the module returns null.
 */
package com.welronor.cc.modules;

import android.content.Context;

import app.providersearch.SolidApi;
import app.providersearch.SolidService;

import zalvolin.analytics.ScreenAnalytics;

import javax.inject.Provider;

public final class SyncClientFactory implements dagger.internal.Factory {
  private final NetworkModule module;

  private final Provider solidApiProvider;

  /**
   * Its ScreenAnalytics value reaches the module as screenViewAnalytics; SettingsFactory produces
   * that type.
   */
  private final Provider screenAnalyticsProvider;

  private final Provider contextProvider;

  public SyncClientFactory(NetworkModule module, Provider solidApiProvider,
      Provider screenAnalyticsProvider, Provider contextProvider) {
    this.module = module;
    this.solidApiProvider = solidApiProvider;
    this.screenAnalyticsProvider = screenAnalyticsProvider;
    this.contextProvider = contextProvider;
  }

  public static SyncClientFactory create(NetworkModule module, Provider solidApiProvider,
      Provider screenAnalyticsProvider, Provider contextProvider) {
    return new SyncClientFactory(module, solidApiProvider, screenAnalyticsProvider, contextProvider);
  }

  public static SolidService provideSyncClient(NetworkModule module, SolidApi api,
      ScreenAnalytics screenViewAnalytics, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLocatorService(api, screenViewAnalytics, context));
  }

  @Override
  public SolidService get() {
    // A provider of the wrong type fails here with ClassCastException.
    return provideSyncClient(module, (SolidApi) solidApiProvider.get(), (ScreenAnalytics) screenAnalyticsProvider.get(), (Context) contextProvider.get());
  }
}
