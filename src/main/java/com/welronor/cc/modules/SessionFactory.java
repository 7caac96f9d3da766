/*
 * Dagger factory that builds a NotificationScheduler from a NotificationHelper, the Application
 * and ScreenAnalytics through ServiceModule's provideService. get() resolves all three providers
 * on every call, in the order helper, application, analytics, and passes them in that same order;
 * the static provideSession can instead be called directly with ready values. The module's result
 * is null-checked, so a null scheduler throws at injection instead of surfacing later.
 */
package com.welronor.cc.modules;

import android.app.Application;

import zalvolin.analytics.ScreenAnalytics;
import app.notification.NotificationScheduler;
import com.welronor.cc.utils.NotificationHelper;

import javax.inject.Provider;

public final class SessionFactory implements dagger.internal.Factory {
  private final ServiceModule module;

  /**
   * Supplies the NotificationHelper, the type UtilsFactory produces.
   */
  private final Provider<NotificationHelper> utilsProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ScreenAnalytics> analyticsProvider;

  public SessionFactory(ServiceModule module, Provider<NotificationHelper> utilsProvider,
      Provider<Application> applicationProvider, Provider<ScreenAnalytics> analyticsProvider) {
    this.module = module;
    this.utilsProvider = utilsProvider;
    this.applicationProvider = applicationProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public NotificationScheduler get() {
    return provideSession(module, utilsProvider.get(), applicationProvider.get(), analyticsProvider.get());
  }

  public static SessionFactory create(ServiceModule module,
      Provider<NotificationHelper> utilsProvider, Provider<Application> applicationProvider,
      Provider<ScreenAnalytics> analyticsProvider) {
    return new SessionFactory(module, utilsProvider, applicationProvider, analyticsProvider);
  }

  public static NotificationScheduler provideSession(ServiceModule instance, NotificationHelper utils,
      Application application, ScreenAnalytics analytics) {
    return (NotificationScheduler) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideService(utils, application, analytics));
  }
}
