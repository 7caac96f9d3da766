package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.EventDispatcher;
import zalvolin.analytics.ScreenAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of Array of {@link EventDispatcher}, injectable with Dagger.
 */
public abstract class LocatorArrayModuleB implements Factory<EventDispatcher[]> {
  /**
   * Returns the confirmation middleware array untouched; only a null array, not null entries,
   * throws NullPointerException.
   */
  public static EventDispatcher[] provideLocatorArrayB(MiddlewareModule instance,
      ScreenAnalytics screenAnalytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfirmationMiddleware(screenAnalytics));
  }
}
