package com.welronor.cc.modules;

import kotlin.jvm.functions.Function1;
import zalvolin.analytics.ScreenAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of Array of {@link EventDispatcher}, injectable with Dagger.
 */
public abstract class LocatorArrayModuleW implements Factory<Function1[]> {
  /**
   * Only the returned array reference is null-checked; elements and an empty array pass through
   * unchanged.
   */
  public static Function1[] provideLocatorArrayW(MiddlewareModule instance,
      ScreenAnalytics screenAnalytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideInvoiceDetailsMiddleware(screenAnalytics));
  }
}
