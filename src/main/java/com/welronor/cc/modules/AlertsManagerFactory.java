/*
 * Assembles an AlertsRepository by handing five dependencies to
 * RepositoryModule.provideAlertsManager: app state, datastore, a TagManager, the Welsavel feature
 * and a credit client. The constructor only stores the module and the providers, and nothing is
 * resolved until get(). get() pulls each provider once per call and passes the values to the
 * static provideAlertsRepository. No result is cached, so every get() asks the module again.
 */
package com.welronor.cc.modules;

import app.tags.TagManager;

import com.welronor.cc.AccountHistoryState;
import com.welronor.cc.welsavel.WelsavelFirebaseFeature;
import com.welronor.cc.more.alerts.AlertsRepository;
import com.welronor.cc.persistence.Datastore;
import com.welronor.onering.core.networking.credit.LoggingCreditClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlertsManagerFactory implements Factory<AlertsRepository> {
  private final RepositoryModule module;

  private final Provider<AccountHistoryState> appStateProvider;

  private final Provider<Datastore> datastoreProvider;

  /**
   * Yields a TagManager, which is the type AlertsControllerFactory produces, so that factory fits
   * as this provider.
   */
  private final Provider<TagManager> alertsControllerProvider;

  private final Provider<WelsavelFirebaseFeature> welsavelServiceProvider;

  private final Provider<LoggingCreditClient> creditNetworkClientProvider;

  public AlertsManagerFactory(RepositoryModule module,
      Provider<AccountHistoryState> appStateProvider, Provider<Datastore> datastoreProvider,
      Provider<TagManager> alertsControllerProvider,
      Provider<WelsavelFirebaseFeature> welsavelServiceProvider,
      Provider<LoggingCreditClient> creditNetworkClientProvider) {
    this.module = module;
    this.appStateProvider = appStateProvider;
    this.datastoreProvider = datastoreProvider;
    this.alertsControllerProvider = alertsControllerProvider;
    this.welsavelServiceProvider = welsavelServiceProvider;
    this.creditNetworkClientProvider = creditNetworkClientProvider;
  }

  /**
   * Static counterpart of the constructor; it takes the same arguments in the same order and adds
   * nothing else.
   */
  public static AlertsManagerFactory create(RepositoryModule module,
      Provider<AccountHistoryState> appStateProvider, Provider<Datastore> datastoreProvider,
      Provider<TagManager> alertsControllerProvider,
      Provider<WelsavelFirebaseFeature> welsavelServiceProvider,
      Provider<LoggingCreditClient> creditNetworkClientProvider) {
    return new AlertsManagerFactory(module, appStateProvider, datastoreProvider, alertsControllerProvider, welsavelServiceProvider, creditNetworkClientProvider);
  }

  public static AlertsRepository provideAlertsRepository(RepositoryModule instance,
      AccountHistoryState appState, Datastore storage, TagManager alertsController,
      WelsavelFirebaseFeature welsavel, LoggingCreditClient creditClient) {
    // The module's return value is checked for null, and a NullPointerException is thrown instead
    // of passing null on to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideAlertsManager(appState, storage, alertsController, welsavel, creditClient));
  }

  /**
   * Every call goes back into the module; whether the five inputs are shared across calls is
   * decided by their providers, not here.
   */
  @Override
  public AlertsRepository get() {
    // Java evaluates arguments left to right, so the order is app state, datastore, TagManager,
    // Welsavel feature, credit client; any throw skips the rest.
    return provideAlertsRepository(module, appStateProvider.get(), datastoreProvider.get(), alertsControllerProvider.get(), welsavelServiceProvider.get(), creditNetworkClientProvider.get());
  }
}
