/*
 * Creates an Android Geocoder by passing the Application from its provider to
 * LocationModule.provideGeocoder; a null Geocoder throws NullPointerException.
 */
package com.welronor.cc.modules;

import android.app.Application;
import android.location.Geocoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeocoderFactory implements Factory<Geocoder> {
  private final LocationModule module;

  private final Provider<Application> applicationProvider;

  public GeocoderFactory(LocationModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static GeocoderFactory create(LocationModule module,
      Provider<Application> applicationProvider) {
    return new GeocoderFactory(module, applicationProvider);
  }

  public static Geocoder provideGeocoder(LocationModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideGeocoder(application));
  }

  @Override
  public Geocoder get() {
    // Each call asks the module again, so whether two callers share one Geocoder is decided by the
    // module, not here.
    return provideGeocoder(module, applicationProvider.get());
  }
}
