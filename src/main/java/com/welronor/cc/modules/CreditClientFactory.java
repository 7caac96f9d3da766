/*
 * Builds a LoggingCreditClient from an AccountLogger and CreditClientSettings via
 * NetworkModule2.provideCreditAnonClient. Unlike CreditServiceFactory, it needs no session state,
 * feature flags or Syf. get resolves both providers on each call, logger first, casts them, and
 * the static method throws a NullPointerException on a null client. SypiCreditClientFactory has
 * the same inputs but calls provideSypiCreditAnonClient.
 */
package com.welronor.cc.modules;

import com.welronor.onering.core.networking.credit.CreditClientSettings;
import com.welronor.onering.core.networking.credit.LoggingCreditClient;

import logging.AccountLogger;

import javax.inject.Provider;

public final class CreditClientFactory implements dagger.internal.Factory {
  private final NetworkModule2 module;

  private final Provider accountLoggerProvider;

  private final Provider clientSettingsProvider;

  public CreditClientFactory(NetworkModule2 module, Provider accountLoggerProvider,
      Provider clientSettingsProvider) {
    this.module = module;
    this.accountLoggerProvider = accountLoggerProvider;
    this.clientSettingsProvider = clientSettingsProvider;
  }

  public static CreditClientFactory create(NetworkModule2 module,
      Provider accountLoggerProvider, Provider clientSettingsProvider) {
    return new CreditClientFactory(module, accountLoggerProvider, clientSettingsProvider);
  }

  public static LoggingCreditClient provideCreditClient(NetworkModule2 module,
      AccountLogger accountLogger, CreditClientSettings clientSettings) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCreditAnonClient(accountLogger, clientSettings));
  }

  @Override
  public LoggingCreditClient get() {
    // A provider that yields the wrong type fails here with ClassCastException.
    return provideCreditClient(module, (AccountLogger) accountLoggerProvider.get(), (CreditClientSettings) clientSettingsProvider.get());
  }
}
