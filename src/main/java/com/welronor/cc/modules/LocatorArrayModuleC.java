package com.welronor.cc.modules;

import kotlin.jvm.functions.Function1;
import zalvolin.analytics.ScreenAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of Array of {@link EventDispatcher}, injectable with Dagger.
 */
public abstract class LocatorArrayModuleC implements Factory<Function1[]> {
  /**
   * Returns the enrollment middleware array as built; only a null array reference throws
   * NullPointerException.
   */
  public static Function1[] provideLocatorArrayC(MiddlewareModule instance,
      ScreenAnalytics screenAnalytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideEnrollmentMiddleware(screenAnalytics));
  }
}
