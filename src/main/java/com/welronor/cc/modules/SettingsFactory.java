/*
 * Builds ScreenAnalytics from AnalyticsModule2.provideAnalyticsManager, given the Application, a
 * Datastore and the AccountHistoryState session. On every call, get resolves those three providers
 * in order, casts them and passes them through the static provideSettings, which rejects a null
 * result with a NullPointerException. SessionHelperFactory, SyncClientFactory and ServiceModule
 * all take a ScreenAnalytics input.
 */
package com.welronor.cc.modules;

import android.app.Application;

import com.welronor.cc.AccountHistoryState;
import com.welronor.cc.persistence.Datastore;

import zalvolin.analytics.ScreenAnalytics;

import javax.inject.Provider;

public final class SettingsFactory implements dagger.internal.Factory {
  private final AnalyticsModule2 module;

  private final Provider applicationProvider;

  private final Provider datastoreProvider;

  private final Provider accountHistoryStateProvider;

  public SettingsFactory(AnalyticsModule2 module, Provider applicationProvider,
      Provider datastoreProvider, Provider accountHistoryStateProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.datastoreProvider = datastoreProvider;
    this.accountHistoryStateProvider = accountHistoryStateProvider;
  }

  public static SettingsFactory create(AnalyticsModule2 module, Provider applicationProvider,
      Provider datastoreProvider, Provider accountHistoryStateProvider) {
    return new SettingsFactory(module, applicationProvider, datastoreProvider, accountHistoryStateProvider);
  }

  public static ScreenAnalytics provideSettings(AnalyticsModule2 module, Application application,
      Datastore datastore, AccountHistoryState session) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAnalyticsManager(application, datastore, session));
  }

  @Override
  public ScreenAnalytics get() {
    // Nothing is cached here, so repeated calls to get call the module again. A provider of the
    // wrong type fails with ClassCastException.
    return provideSettings(module, (Application) applicationProvider.get(), (Datastore) datastoreProvider.get(), (AccountHistoryState) accountHistoryStateProvider.get());
  }
}
