package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.EventDispatcher;
import zalvolin.analytics.ScreenAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of Array of {@link EventDispatcher}, injectable with Dagger.
 */
public abstract class LocatorArrayModuleA implements Factory<EventDispatcher[]> {
  /**
   * Only the array reference is null-checked; an empty array is returned as is and yields no
   * dispatchers.
   */
  public static EventDispatcher[] provideLocatorArrayA(MiddlewareModule instance,
      ScreenAnalytics screenAnalytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideOnlineLocationsMiddleware(screenAnalytics));
  }
}
