package com.welronor.cc.modules;

import kotlin.jvm.functions.Function1;
import zalvolin.analytics.ScreenAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of Array of {@link EventDispatcher}, injectable with Dagger.
 */
public abstract class LocatorArrayModuleA implements Factory<Function1[]> {
  /**
   * Only the array reference is null-checked; an empty array is returned as is and yields no
   * dispatchers.
   */
  public static Function1[] provideLocatorArrayA(MiddlewareModule instance,
      ScreenAnalytics screenAnalytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideOnlineLocationsMiddleware(screenAnalytics));
  }
}
