/*
 * Builds a TagManager by passing a ScreenAnalytics and an AirshipEventFactory to
 * AirshipModule.provideAirshipEventTracker. Each get() pulls both values from their providers and
 * hands them to the static provideTagManager. Callers that already hold the three values can call
 * provideTagManager directly and skip the providers.
 */
package com.welronor.cc.modules;

import app.component.AirshipEventFactory;
import zalvolin.analytics.ScreenAnalytics;
import app.tags.TagManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlertsControllerFactory implements Factory<TagManager> {
  private final AirshipModule module;

  private final Provider<ScreenAnalytics> contextProvider;

  private final Provider<AirshipEventFactory> sessionManagerProvider;

  public AlertsControllerFactory(AirshipModule module,
      Provider<ScreenAnalytics> contextProvider,
      Provider<AirshipEventFactory> sessionManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static AlertsControllerFactory create(AirshipModule module,
      Provider<ScreenAnalytics> contextProvider,
      Provider<AirshipEventFactory> sessionManagerProvider) {
    return new AlertsControllerFactory(module, contextProvider, sessionManagerProvider);
  }

  public static TagManager provideTagManager(AirshipModule instance,
      ScreenAnalytics context, AirshipEventFactory sessionManager) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never get a null TagManager.
    return Preconditions.checkNotNullFromProvides(instance.provideAirshipEventTracker(context, sessionManager));
  }

  @Override
  public TagManager get() {
    return provideTagManager(module, contextProvider.get(), sessionManagerProvider.get());
  }
}
