/*
 * Returns the search-form middleware array that MiddlewareModule builds from the screen analytics
 * and a Geocoder; a null array throws NullPointerException, while an empty array passes unchecked.
 */
package com.welronor.cc.modules;

import android.location.Geocoder;

import kotlin.jvm.functions.Function1;
import zalvolin.analytics.ScreenAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of Array of {@link EventDispatcher}, injectable with Dagger.
 */
public abstract class GeocoderLocatorModule implements Factory<Function1[]> {
  public static Function1[] provideGeocoderLocators(MiddlewareModule instance,
      ScreenAnalytics screenAnalytics, Geocoder geocoder) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchFormMiddleware(screenAnalytics, geocoder));
  }
}
