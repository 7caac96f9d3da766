package com.welronor.cc.modules;

import com.welronor.cc.more.alerts.AlertsRepository;

import app.component.AlertsUseCase;

/**
 * Builds the AlertsUseCase over the AlertsRepository through ApplicationComponent.
 */
public abstract class AlertsModule implements n4.f_2 {
  public static AlertsUseCase provideAlerts(ApplicationComponent component,
      AlertsRepository dataLayer) {
    return n4.e_2.d(component.provideAlertsUseCase(dataLayer));
  }
}
