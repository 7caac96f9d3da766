package com.welronor.cc.modules;

import kotlin.jvm.functions.Function1;
import zalvolin.analytics.ScreenAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of Array of {@link EventDispatcher}, injectable with Dagger.
 */
public abstract class LocatorArrayModule implements Factory<Function1[]> {
  /**
   * Returns the module's array unchanged; a null array throws NullPointerException, but null
   * elements are not checked.
   */
  public static Function1[] provideLocatorArray(MiddlewareModule instance,
      ScreenAnalytics screenAnalytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideOtpValidateMiddleware(screenAnalytics));
  }
}
