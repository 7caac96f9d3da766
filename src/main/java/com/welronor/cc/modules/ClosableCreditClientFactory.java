/*
 * Builds an AbstractClosableCreditClient by gathering five dependencies from raw providers and
 * passing them, with NetworkModule2, to provideBasicCreditClientProvider. create and the
 * constructor only store the module and the providers, and nothing is resolved until get runs.
 * Each get fetches every dependency anew and casts it, then the static method throws a
 * NullPointerException if the module returns null. CreditServiceFactory takes the same five
 * dependencies but calls provideCreditClient to get a TokenCreditClient.
 */
package com.welronor.cc.modules;

import com.welronor.cc.AccountHistoryState;
import com.welronor.onering.core.networking.credit.AbstractClosableCreditClient;
import com.welronor.onering.core.networking.credit.CreditClientSettings;
import com.welronor.synchronysdk.Syf;

import featureflags.FeatureFlagRepository;
import logging.AccountLogger;

import javax.inject.Provider;

public final class ClosableCreditClientFactory implements dagger.internal.Factory {
  private final NetworkModule2 module;

  private final Provider accountLoggerProvider;

  private final Provider clientSettingsProvider;

  private final Provider accountHistoryStateProvider;

  private final Provider featureFlagRepositoryProvider;

  private final Provider syfProvider;

  /**
   * Providers are stored unchecked, so a null provider fails only when get dereferences it.
   */
  public ClosableCreditClientFactory(NetworkModule2 module, Provider accountLoggerProvider,
      Provider clientSettingsProvider, Provider accountHistoryStateProvider,
      Provider featureFlagRepositoryProvider, Provider syfProvider) {
    this.module = module;
    this.accountLoggerProvider = accountLoggerProvider;
    this.clientSettingsProvider = clientSettingsProvider;
    this.accountHistoryStateProvider = accountHistoryStateProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.syfProvider = syfProvider;
  }

  public static ClosableCreditClientFactory create(NetworkModule2 module, Provider accountLoggerProvider,
      Provider clientSettingsProvider, Provider accountHistoryStateProvider,
      Provider featureFlagRepositoryProvider, Provider syfProvider) {
    return new ClosableCreditClientFactory(module, accountLoggerProvider, clientSettingsProvider, accountHistoryStateProvider, featureFlagRepositoryProvider, syfProvider);
  }

  public static AbstractClosableCreditClient provideClosableCreditClient(NetworkModule2 module,
      AccountLogger accountLogger, CreditClientSettings clientSettings, AccountHistoryState session,
      FeatureFlagRepository featureFlagRepository, Syf syf) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBasicCreditClientProvider(accountLogger, clientSettings, session, featureFlagRepository, syf));
  }

  @Override
  public AbstractClosableCreditClient get() {
    // Providers are read left to right, logger first and Syf last, so any provider with side
    // effects runs in that order. A provider of the wrong type fails here with ClassCastException.
    return provideClosableCreditClient(module, (AccountLogger) accountLoggerProvider.get(), (CreditClientSettings) clientSettingsProvider.get(), (AccountHistoryState) accountHistoryStateProvider.get(), (FeatureFlagRepository) featureFlagRepositoryProvider.get(), (Syf) syfProvider.get());
  }
}
