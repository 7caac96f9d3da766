/*
 * Builds a TokenCreditClient from NetworkModule2.provideCreditClient, fed with a logger, client
 * settings, the AccountHistoryState session, the feature flag repository and the Syf object. The
 * constructor and create only keep the module and the five providers, so resolution is deferred to
 * get. Each get reads every provider afresh, casts the values and passes them to the static
 * method, which throws a NullPointerException when the module returns null.
 * ClosableCreditClientFactory takes the same inputs but calls provideBasicCreditClientProvider
 * instead.
 */
package com.welronor.cc.modules;

import com.welronor.cc.AccountHistoryState;
import com.welronor.onering.core.networking.credit.CreditClientSettings;
import com.welronor.onering.core.networking.credit.TokenCreditClient;
import com.welronor.synchronysdk.Syf;

import featureflags.FeatureFlagRepository;
import logging.AccountLogger;

import javax.inject.Provider;

public final class CreditServiceFactory implements dagger.internal.Factory {
  private final NetworkModule2 module;

  private final Provider accountLoggerProvider;

  private final Provider clientSettingsProvider;

  private final Provider accountHistoryStateProvider;

  private final Provider featureFlagRepositoryProvider;

  private final Provider syfProvider;

  public CreditServiceFactory(NetworkModule2 module, Provider accountLoggerProvider,
      Provider clientSettingsProvider, Provider accountHistoryStateProvider,
      Provider featureFlagRepositoryProvider, Provider syfProvider) {
    this.module = module;
    this.accountLoggerProvider = accountLoggerProvider;
    this.clientSettingsProvider = clientSettingsProvider;
    this.accountHistoryStateProvider = accountHistoryStateProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.syfProvider = syfProvider;
  }

  public static CreditServiceFactory create(NetworkModule2 module,
      Provider accountLoggerProvider, Provider clientSettingsProvider,
      Provider accountHistoryStateProvider, Provider featureFlagRepositoryProvider,
      Provider syfProvider) {
    return new CreditServiceFactory(module, accountLoggerProvider, clientSettingsProvider, accountHistoryStateProvider, featureFlagRepositoryProvider, syfProvider);
  }

  /**
   * This static entry takes values that are already resolved, so the module can be invoked without
   * providers. Its argument order mirrors provideCreditClient.
   */
  public static TokenCreditClient provideCreditService(NetworkModule2 module,
      AccountLogger accountLogger, CreditClientSettings clientSettings, AccountHistoryState session,
      FeatureFlagRepository featureFlagRepository, Syf syf) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCreditClient(accountLogger, clientSettings, session, featureFlagRepository, syf));
  }

  @Override
  public TokenCreditClient get() {
    // The casts are not checked at construction, so a mismatched provider fails only here, with
    // ClassCastException.
    return provideCreditService(module, (AccountLogger) accountLoggerProvider.get(), (CreditClientSettings) clientSettingsProvider.get(), (AccountHistoryState) accountHistoryStateProvider.get(), (FeatureFlagRepository) featureFlagRepositoryProvider.get(), (Syf) syfProvider.get());
  }
}
