package com.welronor.cc.modules;

import com.welronor.synchronysdk.architecture.EventDispatcher;
import zalvolin.analytics.ScreenAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of Array of {@link EventDispatcher}, injectable with Dagger.
 */
public abstract class LocatorArrayModuleV implements Factory<EventDispatcher[]> {
  /**
   * Returns the promo middleware array as is; only the array reference is null-checked, not its
   * elements.
   */
  public static EventDispatcher[] provideLocatorArrayV(MiddlewareModule instance,
      ScreenAnalytics screenAnalytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideChoosePromoMiddleware(screenAnalytics));
  }
}
