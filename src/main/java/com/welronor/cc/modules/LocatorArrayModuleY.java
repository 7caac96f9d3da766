package com.welronor.cc.modules;

import kotlin.jvm.functions.Function1;
import zalvolin.analytics.ScreenAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of Array of {@link EventDispatcher}, injectable with Dagger.
 */
public abstract class LocatorArrayModuleY implements Factory<Function1[]> {
  /**
   * Returns the review middleware array as built; only the array reference is checked for null,
   * not its entries.
   */
  public static Function1[] provideLocatorArrayY(MiddlewareModule instance,
      ScreenAnalytics screenAnalytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideReviewMiddleware(screenAnalytics));
  }
}
