package com.welronor.cc.modules;

import kotlin.jvm.functions.Function1;
import zalvolin.analytics.ScreenAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of Array of {@link EventDispatcher}, injectable with Dagger.
 */
public abstract class LocatorArrayModuleB implements Factory<Function1[]> {
  /**
   * Returns the confirmation middleware array untouched; only a null array, not null entries,
   * throws NullPointerException.
   */
  public static Function1[] provideLocatorArrayB(MiddlewareModule instance,
      ScreenAnalytics screenAnalytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfirmationMiddleware(screenAnalytics));
  }
}
