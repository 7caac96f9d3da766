package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.EventDispatcher;
import zalvolin.analytics.ScreenAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of Array of {@link EventDispatcher}, injectable with Dagger.
 */
public abstract class LocatorArrayModuleY implements Factory<EventDispatcher[]> {
  /**
   * Returns the review middleware array as built; only the array reference is checked for null,
   * not its entries.
   */
  public static EventDispatcher[] provideLocatorArrayY(MiddlewareModule instance,
      ScreenAnalytics screenAnalytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideReviewMiddleware(screenAnalytics));
  }
}
