package com.welronor.cc.modules;

import com.welronor.cc.more.alerts.AlertsRepository;

import app.component.AlertsUseCase;

/**
 * Builds the AlertsUseCase over the AlertsRepository through StoreModule2.
 */
public abstract class AlertsModule implements n4.f_2 {
  public static AlertsUseCase provideAlerts(StoreModule2 component,
      AlertsRepository dataLayer) {
    return n4.e_2.d(component.provideAlertsUseCase(dataLayer));
  }
}
