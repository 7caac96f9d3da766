/*
 * Produces the SolidApi Retrofit interface through NetworkModule.provideApiService. get resolves
 * the analytics tracker, the Gson converter factory and the endpoints, in that order, then
 * delegates to the static provideApiServiceInstance. That method turns a null result into a
 * NullPointerException. The factory stores only the module and the three providers, so every get
 * builds through the module again.
 */
package com.welronor.cc.modules;

import app.providersearch.ApiEndpoints;
import app.providersearch.SolidApi;
import network.AnalyticsTracker;
import retrofit2.converter.gson.GsonConverterFactory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceProviderFactory implements Factory<SolidApi> {
  private final NetworkModule module;

  /**
   * The tracker's getHttpClient result becomes the Retrofit client, so every SolidApi request goes
   * through the cookie, pinning, retry, user-agent and token settings the tracker was built with.
   */
  private final Provider<AnalyticsTracker> trackerProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  /**
   * Supplies the base URL against which each SolidApi request path is resolved.
   */
  private final Provider<ApiEndpoints> endpointsProvider;

  public ApiServiceProviderFactory(NetworkModule module, Provider<AnalyticsTracker> trackerProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<ApiEndpoints> endpointsProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.endpointsProvider = endpointsProvider;
  }

  @Override
  public SolidApi get() {
    return provideApiServiceInstance(module, trackerProvider.get(), gsonConverterFactoryProvider.get(), endpointsProvider.get());
  }

  public static ApiServiceProviderFactory create(NetworkModule module,
      Provider<AnalyticsTracker> trackerProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<ApiEndpoints> endpointsProvider) {
    return new ApiServiceProviderFactory(module, trackerProvider, gsonConverterFactoryProvider, endpointsProvider);
  }

  public static SolidApi provideApiServiceInstance(NetworkModule instance,
      AnalyticsTracker analyticsTracker, GsonConverterFactory gsonConverterFactory,
      ApiEndpoints endpoints) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiService(analyticsTracker, gsonConverterFactory, endpoints));
  }
}
