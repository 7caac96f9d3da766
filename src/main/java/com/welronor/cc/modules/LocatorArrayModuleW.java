package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.EventDispatcher;
import zalvolin.analytics.ScreenAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of Array of {@link EventDispatcher}, injectable with Dagger.
 */
public abstract class LocatorArrayModuleW implements Factory<EventDispatcher[]> {
  /**
   * Only the returned array reference is null-checked; elements and an empty array pass through
   * unchanged.
   */
  public static EventDispatcher[] provideLocatorArrayW(MiddlewareModule instance,
      ScreenAnalytics screenAnalytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideInvoiceDetailsMiddleware(screenAnalytics));
  }
}
