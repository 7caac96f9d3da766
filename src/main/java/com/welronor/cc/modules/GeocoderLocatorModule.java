package com.welronor.cc.modules;

import android.location.Geocoder;

import com.welronor.synchronysdk.architecture.EventDispatcher;
import zalvolin.analytics.ScreenAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of Array of {@link EventDispatcher}, injectable with Dagger.
 */
public abstract class GeocoderLocatorModule implements Factory<EventDispatcher[]> {
  /**
   * The Geocoder goes to the module untouched. A null array throws NullPointerException; null
   * entries are not checked.
   */
  public static EventDispatcher[] provideGeocoderLocators(MiddlewareModule instance,
      ScreenAnalytics screenAnalytics, Geocoder geocoder) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchFormMiddleware(screenAnalytics, geocoder));
  }
}
