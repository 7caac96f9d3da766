/*
 * Holds only a static provider, which forwards six data sources (app data, rewards, login, feature
 * flags, alerts and the Syf object) in that order to StoreModule2.provideDashboardInteractor. It
 * throws a NullPointerException if the component returns null.
 */
package com.welronor.cc.modules;

import com.welronor.cc.core.data.AppDataRepository;
import com.welronor.cc.more.alerts.AlertsRepository;
import com.welronor.newlogin.LoginRepository;
import com.welronor.cc.summary.rewards.RewardsRepository;
import com.welronor.synchronysdk.Syf;

import app.component.DashboardInteractor;
import featureflags.FeatureFlagRepository;

public abstract class SummaryModule implements dagger.internal.Factory {
  public static DashboardInteractor provideSummary(StoreModule2 component,
      AppDataRepository dataLayer, RewardsRepository repository,
      LoginRepository loginRepository, FeatureFlagRepository featureFlagRepository,
      AlertsRepository alertsRepository, Syf syf) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideDashboardInteractor(dataLayer, repository, loginRepository, featureFlagRepository, alertsRepository, syf));
  }
}
