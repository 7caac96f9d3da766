package com.welronor.cc.modules;

import kotlin.jvm.functions.Function1;
import zalvolin.analytics.ScreenAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of Array of {@link EventDispatcher}, injectable with Dagger.
 */
public abstract class LocatorArrayModuleV implements Factory<Function1[]> {
  /**
   * Returns the promo middleware array as is; only the array reference is null-checked, not its
   * elements.
   */
  public static Function1[] provideLocatorArrayV(MiddlewareModule instance,
      ScreenAnalytics screenAnalytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideChoosePromoMiddleware(screenAnalytics));
  }
}
