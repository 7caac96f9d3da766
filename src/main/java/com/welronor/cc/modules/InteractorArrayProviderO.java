/*
 * Static-only access to MiddlewareModule.provideRewardsMiddleware, returning its Function1 array
 * for the given ScreenAnalytics and throwing NullPointerException if the module returns null.
 */
package com.welronor.cc.modules;

import zalvolin.analytics.ScreenAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.jvm.functions.Function1;

public abstract class InteractorArrayProviderO implements Factory<Function1[]> {
  public static Function1[] provideInteractors(MiddlewareModule instance,
      ScreenAnalytics analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideRewardsMiddleware(analytics));
  }
}
