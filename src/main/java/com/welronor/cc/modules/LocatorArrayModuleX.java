/*
 * Returns the promo-details middleware array, which MiddlewareModule builds from the screen
 * analytics and the Application; unlike most LocatorArrayModule variants it needs the Application
 * too. A null array throws NullPointerException.
 */
package com.welronor.cc.modules;

import android.app.Application;

import kotlin.jvm.functions.Function1;
import zalvolin.analytics.ScreenAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supply an instance of Array of {@link EventDispatcher}, injectable with Dagger.
 */
public abstract class LocatorArrayModuleX implements Factory<Function1[]> {
  public static Function1[] provideLocatorArrayX(MiddlewareModule instance,
      ScreenAnalytics screenAnalytics, Application context) {
    return Preconditions.checkNotNullFromProvides(instance.providePromoDetailsMiddleware(screenAnalytics, context));
  }
}
