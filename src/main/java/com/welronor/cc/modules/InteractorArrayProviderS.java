package com.welronor.cc.modules;

import zalvolin.analytics.ScreenAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.welronor.synchronysdk.architecture.EventDispatcher;

public abstract class InteractorArrayProviderS implements Factory<EventDispatcher[]> {
  /**
   * Only a null array reference throws; an empty array or null elements pass this check.
   */
  public static EventDispatcher[] provideInteractors(MiddlewareModule instance,
      ScreenAnalytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideOtpDeliveryMiddleware(analytics));
  }
}
