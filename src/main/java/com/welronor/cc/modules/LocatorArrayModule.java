package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.EventDispatcher;
import zalvolin.analytics.ScreenAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of Array of {@link EventDispatcher}, injectable with Dagger.
 */
public abstract class LocatorArrayModule implements Factory<EventDispatcher[]> {
  /**
   * Returns the module's array unchanged; a null array throws NullPointerException, but null
   * elements are not checked.
   */
  public static EventDispatcher[] provideLocatorArray(MiddlewareModule instance,
      ScreenAnalytics screenAnalytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideOtpValidateMiddleware(screenAnalytics));
  }
}
