/*
 * Holds only a static provider, which passes the repository to StoreModule2.provideAlertsUseCase
 * and throws a NullPointerException instead of returning null.
 */
package com.welronor.cc.modules;

import com.welronor.cc.more.alerts.AlertsRepository;

import app.component.AlertsUseCase;

/**
 * Builds the AlertsUseCase over the AlertsRepository through StoreModule2.
 */
public abstract class AlertsModule implements dagger.internal.Factory {
  public static AlertsUseCase provideAlerts(StoreModule2 component,
      AlertsRepository dataLayer) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideAlertsUseCase(dataLayer));
  }
}
