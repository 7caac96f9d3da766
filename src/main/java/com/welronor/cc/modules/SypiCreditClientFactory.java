/*
 * Builds a LoggingCreditClient via NetworkModule2.provideSypiCreditAnonClient from an
 * AccountLogger and CreditClientSettings. CreditClientFactory takes the same two inputs and
 * returns the same type, but calls provideCreditAnonClient. On every call, get resolves the logger
 * provider and then the settings provider, casts both and passes them through the static method,
 * which throws a NullPointerException on a null client.
 */
package com.welronor.cc.modules;

import com.welronor.onering.core.networking.credit.CreditClientSettings;
import com.welronor.onering.core.networking.credit.LoggingCreditClient;

import logging.AccountLogger;

import javax.inject.Provider;

public final class SypiCreditClientFactory implements dagger.internal.Factory {
  private final NetworkModule2 module;

  private final Provider accountLoggerProvider;

  private final Provider clientSettingsProvider;

  public SypiCreditClientFactory(NetworkModule2 module, Provider accountLoggerProvider,
      Provider clientSettingsProvider) {
    this.module = module;
    this.accountLoggerProvider = accountLoggerProvider;
    this.clientSettingsProvider = clientSettingsProvider;
  }

  public static SypiCreditClientFactory create(NetworkModule2 module, Provider accountLoggerProvider,
      Provider clientSettingsProvider) {
    return new SypiCreditClientFactory(module, accountLoggerProvider, clientSettingsProvider);
  }

  public static LoggingCreditClient provideSypiCreditClient(NetworkModule2 module,
      AccountLogger accountLogger, CreditClientSettings clientSettings) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSypiCreditAnonClient(accountLogger, clientSettings));
  }

  @Override
  public LoggingCreditClient get() {
    // A provider of a mismatched type fails here with ClassCastException.
    return provideSypiCreditClient(module, (AccountLogger) accountLoggerProvider.get(), (CreditClientSettings) clientSettingsProvider.get());
  }
}
