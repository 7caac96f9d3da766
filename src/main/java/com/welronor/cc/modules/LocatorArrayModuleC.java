package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.EventDispatcher;
import zalvolin.analytics.ScreenAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of Array of {@link EventDispatcher}, injectable with Dagger.
 */
public abstract class LocatorArrayModuleC implements Factory<EventDispatcher[]> {
  /**
   * Returns the enrollment middleware array as built; only a null array reference throws
   * NullPointerException.
   */
  public static EventDispatcher[] provideLocatorArrayC(MiddlewareModule instance,
      ScreenAnalytics screenAnalytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideEnrollmentMiddleware(screenAnalytics));
  }
}
