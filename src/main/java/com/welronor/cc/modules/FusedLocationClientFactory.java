/*
 * Hands the Android Application to LocationModule.provideFusedLocationClient to obtain a
 * FusedLocationProviderClient, and rejects a null result with NullPointerException. get() reads
 * the application provider and calls the module every time. Any sharing of the client therefore
 * depends on the module or on scoping outside this class.
 */
package com.welronor.cc.modules;

import android.app.Application;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FusedLocationClientFactory implements Factory<FusedLocationProviderClient> {
  private final LocationModule module;

  private final Provider<Application> applicationProvider;

  /**
   * The application is fetched only inside get(), never when this factory is constructed.
   */
  public FusedLocationClientFactory(LocationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static FusedLocationClientFactory create(LocationModule module,
      Provider<Application> applicationProvider) {
    return new FusedLocationClientFactory(module, applicationProvider);
  }

  public static FusedLocationProviderClient provideFusedLocationClient(LocationModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideFusedLocationClient(application));
  }

  @Override
  public FusedLocationProviderClient get() {
    return provideFusedLocationClient(module, applicationProvider.get());
  }
}
